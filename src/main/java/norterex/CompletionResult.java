/*
 * Holds what computeProposals returns: the proposals, the one to preselect, where to anchor the
 * popup and which text range an accepted proposal replaces.
 */
package norterex;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CompletionResult {
    @NotNull
    final List items;
    @Nullable
    final Proposal selected;
    final int caretOffset;
    final int startOffset;
    final int endOffset;

    public CompletionResult(@NotNull final List<?> items, @Nullable final Proposal selected, final int replaceStart, final int replaceEnd) {
        // The shorter form anchors the popup at replaceEnd: a range of 4 to 7 gives caret 7, start
        // 4 and end 7.
        this(items, selected, replaceEnd, replaceStart, replaceEnd);
    }

    public CompletionResult(@NotNull final List<?> items, @Nullable final Proposal selected, final int caretOffset, final int startOffset, final int endOffset) {
        super();
        // At least one item is required, and a preselected proposal must be among the items, as
        // decided by Proposal.equals.
        Checks.check(items.size() > 0);
        Checks.check(selected == null || items.contains(selected));
        this.items = items;
        this.selected = selected;
        this.caretOffset = caretOffset;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }
}
