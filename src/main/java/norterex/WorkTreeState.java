/*
 * The six states a work-tree file can have, with a helper that builds an EnumSet of them.
 */
package norterex;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

public enum WorkTreeState {
  UNCHANGED,
  MODIFIED,
  ADDED,
  REMOVED,
  MISSING,
  IGNORED;

  /**
   * Passing no states throws IllegalArgumentException, because EnumSet.copyOf cannot find the enum
   * type from an empty list.
   */
  public static Set<WorkTreeState> setOf(WorkTreeState... states) {
    return EnumSet.copyOf(Arrays.asList(states));
  }
}
