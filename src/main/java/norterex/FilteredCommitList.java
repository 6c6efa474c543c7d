/*
 * Narrows a commit's entry list to the entries whose work-tree, index and conflict states all pass
 * a ChangeFilter built from three fixed sets.
 */
package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import org.jetbrains.annotations.NotNull;

public final class FilteredCommitList extends EntryListFilter {

  /**
   * Work-tree states given to the ChangeFilter: modified, added, removed and missing.
   */
  private static final Set KINDS =
      WorkTreeState.setOf(WorkTreeState.MODIFIED, WorkTreeState.ADDED, WorkTreeState.REMOVED, WorkTreeState.MISSING);

  private static final Set STATES =
      IndexState.setOf(IndexState.MODIFIED,
          IndexState.ADDED,
          IndexState.REMOVED,
          IndexState.RENAMED);

  /**
   * Only the NONE conflict state is passed, as the third set.
   */
  private static final Set ACTIONS =
      ConflictState.setOf(ConflictState.NONE);

  /**
   * Java runs the super constructor first, so it receives the arguments before these null checks
   * run.
   */
  public FilteredCommitList(@NotNull EntryListSource commitList, @NotNull FilterSettings settings) {
    super(commitList, settings);
    if (commitList == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    } else if (settings == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
    }
  }

  /**
   * Builds a new list and leaves the input list untouched. Accepted entries keep their order, and
   * an empty input gives an empty result. The ChangeFilter is rebuilt on each call from the
   * constant sets; what the false flag means is defined in ChangeFilter.
   */
  @Override
  protected List filter(List entries) {
    List result = new ArrayList();
    ChangeFilter filter = new ChangeFilter(KINDS, STATES, ACTIONS, false);
    Iterator it = entries.iterator();
    while (it.hasNext()) {
      ListEntry entry = (ListEntry) it.next();
      if (filter.accepts(entry.getWorkTreeState(), entry.getIndexState(), entry.getConflictState())) {
        result.add(entry);
      }
    }
    return result;
  }

}
