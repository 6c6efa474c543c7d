package norterex;

public enum TraversalMode {
  /**
   * Records first, then directory states.
   */
  STANDARD
}
