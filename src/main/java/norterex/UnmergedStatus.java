/*
 * A closed set of seven unmerged-path states, each pairing a display text for toString with an
 * integer from getCode; the private constructor stops new instances, so states can be compared by
 * identity.
 */
package norterex;

public final class UnmergedStatus {
  public static final UnmergedStatus BOTH_ADDED = new UnmergedStatus("Both added", 9);
  public static final UnmergedStatus ADDED_BY_US = new UnmergedStatus("Added by us", 6);
  public static final UnmergedStatus ADDED_BY_THEM = new UnmergedStatus("Added by them", 7);
  public static final UnmergedStatus BOTH_DELETED = new UnmergedStatus("Both deleted", 1);
  public static final UnmergedStatus DELETED_BY_THEM = new UnmergedStatus("Deleted by them", 10);
  public static final UnmergedStatus DELETED_BY_US = new UnmergedStatus("Deleted by us", 8);
  public static final UnmergedStatus BOTH_MODIFIED = new UnmergedStatus("Both modified", 0);
  private final String description;
  /**
   * Distinct across the seven states, but not in declaration order.
   */
  private final int code;

  private UnmergedStatus(String description, int code) {
    this.description = description;
    this.code = code;
  }

  public String toString() {
    return this.description;
  }

  public int getCode() {
    return this.code;
  }
}
