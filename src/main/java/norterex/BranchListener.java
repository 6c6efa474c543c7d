/*
 * Defines what a branch list listener does: it reacts to model events, filters a branch list
 * against a visibility set and a matcher, and decorates lines.
 */
package norterex;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public interface BranchListener {

  public static final BranchListener DEFAULT = new NoOpBranchListener();

  public abstract void onEvent(@NotNull ModelEvent modelEvent);

  @NotNull
  public abstract List filter(@NotNull List branches, @NotNull Set visibility, @NotNull BranchMatcher matcher) throws BranchFilterException;

  public abstract void decorate(@NotNull List lines, @NotNull BranchesView view);

}
