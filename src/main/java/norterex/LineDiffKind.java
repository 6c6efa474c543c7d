/*
 * Kinds of line difference, each with a predicate testing for exactly that constant.
 */
package norterex;

public enum LineDiffKind {
  UNCHANGED,
  ADDED,
  REMOVED,
  MODIFIED;

  public boolean isUnchanged() {
    return this == UNCHANGED;
  }

  public boolean isAdded() {
    return this == ADDED;
  }

  public boolean isRemoved() {
    return this == REMOVED;
  }

  public boolean isModified() {
    return this == MODIFIED;
  }
}
