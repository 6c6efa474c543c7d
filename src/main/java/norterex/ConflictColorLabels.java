/*
 * Returns two fixed label texts, one for a conflict and one for resetting to defaults.
 */
package norterex;

public final class ConflictColorLabels {

  private ConflictColorLabels() {
  }

  public static String conflictLabel() {
    return "Conflict";
  }

  public static String resetLabel() {
    return "Reset to Defaults";
  }
}
