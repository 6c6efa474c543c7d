package norterex;

public final class Versions {

  private Versions() {
  }

  /**
   * Compares dotted versions number by number: "1.7.1" is older than "1.7.2" and "1.10". A part
   * that starts with no digit, as "windows" in "2.39.5.windows.1", counts as 0.
   */
  public static boolean isOlderThan(String version, String other) {
    String[] a = version.trim().split("\\.");
    String[] b = other.trim().split("\\.");
    for (int i = 0; i < Math.max(a.length, b.length); i++) {
      int x = number(a, i);
      int y = number(b, i);
      if (x != y) {
        return x < y;
      }
    }
    return false;
  }

  private static int number(String[] parts, int index) {
    if (index >= parts.length) {
      return 0;
    }
    String digits = parts[index].replaceAll("\\D.*", "");
    return digits.isEmpty() ? 0 : Integer.parseInt(digits);
  }
}
