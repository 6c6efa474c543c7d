/*
 * Adapter that each kind of text control implements, so CompletionSupport and ProposalPopup can
 * read the caret context, locate the caret and replace text the same way for all of them.
 */
package norterex;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

interface CompletionTarget {
    @NotNull
    Control getControl();

    @NotNull
    CompletionContext getCaretContext();

    @NotNull
    Point getCaretLocation(final int offset);

    void replaceText(@NotNull final String replacement, final int cursorOffset, final int replaceEnd, final int replaceStart);
}
