/*
 * Index states of an entry; setOf needs at least one state, since EnumSet.copyOf rejects an empty
 * list.
 */
package norterex;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

public enum IndexState {
  UNCHANGED,
  MODIFIED,
  ADDED,
  REMOVED,
  RENAMED;

  public static Set<IndexState> setOf(IndexState... states) {
    return EnumSet.copyOf(Arrays.asList(states));
  }
}
