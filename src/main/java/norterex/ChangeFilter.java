package norterex;

import java.util.Set;

/**
 * Accepts an entry whose conflict state is one of the allowed and whose work-tree or index state
 * (with requireBoth, both) is one of the allowed.
 */
public final class ChangeFilter {

  private final Set workTreeStates;
  private final Set indexStates;
  private final Set conflictStates;
  private final boolean requireBoth;

  public ChangeFilter(Set workTreeStates, Set indexStates, Set conflictStates, boolean requireBoth) {
    this.workTreeStates = workTreeStates;
    this.indexStates = indexStates;
    this.conflictStates = conflictStates;
    this.requireBoth = requireBoth;
  }

  public boolean accepts(WorkTreeState workTree, IndexState index, ConflictState conflict) {
    if (!conflictStates.contains(conflict)) {
      return false;
    }
    boolean workTreeAccepted = workTreeStates.contains(workTree);
    boolean indexAccepted = indexStates.contains(index);
    return requireBoth ? workTreeAccepted && indexAccepted : workTreeAccepted || indexAccepted;
  }
}
