package norterex;

/**
 * How an index entry differs from the commit.
 */
public enum ChangeState {
  UNCHANGED,
  MODIFIED,
  ADDED
}
