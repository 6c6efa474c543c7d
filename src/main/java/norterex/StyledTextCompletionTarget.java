/*
 * Adapts a StyledText to completion: the context covers only the caret's line, the popup is placed
 * below the caret, and replacement goes through selection and insert.
 */
package norterex;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Caret;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

class StyledTextCompletionTarget implements CompletionTarget {
    final StyledText styledText;
    final CompletionSupport owner;

    StyledTextCompletionTarget(final CompletionSupport owner, final StyledText styledText) {
        super();
        this.owner = owner;
        this.styledText = styledText;
    }

    @NotNull
    @Override
    public Control getControl() {
        final StyledText control = this.styledText;
        if (control == null) {
            throw new IllegalStateException(String.format("@NotNull method must not return null"));
        }
        return control;
    }

    @NotNull
    @Override
    public CompletionContext getCaretContext() {
        final int caretOffset = this.styledText.getCaretOffset();
        final int line = this.styledText.getLineAtOffset(caretOffset);
        final int lineStart = this.styledText.getOffsetAtLine(line);
        final CompletionContext context = new CompletionContext(caretOffset, (lineStart == caretOffset) ? "" : this.styledText.getText(lineStart, caretOffset - 1), lineStart);
        if (context == null) {
            throw new IllegalStateException(String.format("@NotNull method must not return null"));
        }
        return context;
    }

    @NotNull
    @Override
    public Point getCaretLocation(final int offset) {
        final Point oldSelection = this.styledText.getSelection();
        // The caret moves to offset only to be measured, and the old selection is restored
        // afterwards, while CompletionSupport keeps redraw off.
        this.styledText.setSelection(offset);
        final Caret caret = this.styledText.getCaret();
        final Point result = caret.getLocation();
        final Point size = caret.getSize();
        // Adding the caret height puts the popup below the caret's line rather than over it.
        result.y += size.y;
        this.styledText.setSelection(oldSelection);
        if (result == null) {
            throw new IllegalStateException(String.format("@NotNull method must not return null"));
        }
        return result;
    }

    @Override
    public void replaceText(@NotNull final String replacement, final int cursorOffset, final int replaceEnd, final int replaceStart) {
        if (replacement == null) {
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
        }
        // Selecting the range and inserting replaces it: "pri" from 0 to 3 with "print" and
        // cursorOffset 5 gives "print" with the caret at 5.
        this.styledText.setSelection(replaceStart, replaceEnd);
        this.styledText.insert(replacement);
        this.styledText.setSelection(replaceStart + cursorOffset, replaceStart + replacement.length());
    }
}
