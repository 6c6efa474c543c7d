package norterex;

import org.jetbrains.annotations.Nullable;

/**
 * Configuration values of the application, read from the system properties (for example
 * -DfileMonitor.calmDownDelayMillis=200).
 */
public final class ConfigValues {

  private ConfigValues() {
  }

  /**
   * The value clamped to min..max; the default when it is not set or not a number.
   */
  public static int getInt(String name, int min, int max, int defaultValue) {
    String value = System.getProperty(name);
    if (value == null) {
      return defaultValue;
    }
    try {
      return Math.max(min, Math.min(max, Integer.parseInt(value.trim())));
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }

  @Nullable
  public static String getString(String name, @Nullable String defaultValue) {
    return System.getProperty(name, defaultValue);
  }

  public static boolean getBoolean(String name, boolean defaultValue) {
    String value = System.getProperty(name);
    return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
  }
}
