package norterex;

/**
 * What is known of a branch beyond its refs.
 */
public enum BranchStatus {
  UP_TO_DATE,
  OUTDATED
}
