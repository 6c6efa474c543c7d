/*
 * Two conflict states, plus setOf, which copies the given states into an EnumSet; EnumSet.copyOf
 * throws when no state is given.
 */
package norterex;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

public enum ConflictState {
  NONE,
  CONFLICT;

  public static Set<ConflictState> setOf(ConflictState... states) {
    return EnumSet.copyOf(Arrays.asList(states));
  }
}
