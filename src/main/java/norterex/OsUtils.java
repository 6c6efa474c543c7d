/*
 * Detects the operating system by matching prefixes of the os.name property, which is read once
 * and lower-cased; if the property is missing, every check returns false.
 */
package norterex;

public final class OsUtils {

  private static final String OS = System.getProperty("os.name", "").toLowerCase();

  private OsUtils() {
  }

  public static boolean isWindows() {
    return OS.startsWith("windows");
  }

  public static boolean isLinux() {
    return OS.startsWith("linux");
  }

  public static boolean isMacOS() {
    return OS.startsWith("mac");
  }
}
