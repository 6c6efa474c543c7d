/*
 * Adapts an SWT Combo to the completion target interface, so CompletionSupport can read the text
 * before the caret, place the popup under the caret and write an accepted proposal back. The combo
 * holds one line, so the context's line start is always 0 and the prefix runs from the start of
 * the text.
 */
package norterex;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

class ComboCompletionTarget implements CompletionTarget {
    final Combo combo;
    final CompletionSupport owner;

    ComboCompletionTarget(final CompletionSupport owner, final Combo combo) {
        super();
        this.owner = owner;
        this.combo = combo;
    }

    @NotNull
    @Override
    public Control getControl() {
        final Combo control = this.combo;
        if (control == null) {
            throw new IllegalStateException(String.format("@NotNull method must not return null"));
        }
        return control;
    }

    @NotNull
    @Override
    public CompletionContext getCaretContext() {
        final int pos = this.combo.getCaretPosition();
        // The prefix is every character before the caret: text "hello" with the caret at 3 gives
        // "hel".
        final String prefix = this.combo.getText().substring(0, pos);
        final CompletionContext context = new CompletionContext(pos, prefix, 0);
        if (context == null) {
            throw new IllegalStateException(String.format("@NotNull method must not return null"));
        }
        return context;
    }

    @NotNull
    @Override
    public Point getCaretLocation(final int offset) {
        // The caret is moved to offset only to measure it, and the old selection is restored
        // afterwards; CompletionSupport turns redraw off around this call so the move is not seen.
        final Point oldSelection = this.combo.getSelection();
        this.combo.setSelection(new Point(offset, offset));
        final Point result = this.combo.getCaretLocation();
        final int fontHeight = this.combo.getTextHeight();
        // The popup's y sits one text height below the caret but never below the combo's bottom
        // edge: caret y 4, text height 15 and combo height 24 give min(19, 24) = 19.
        result.y = Math.min(result.y + fontHeight, this.combo.getSize().y);
        this.combo.setSelection(oldSelection);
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
        final String oldText = this.combo.getText();
        // The whole text is rebuilt around the replaced range: "abc xy" with start 4, end 6 and
        // replacement "xyz" becomes "abc xyz".
        this.combo.setText(oldText.substring(0, replaceStart) + replacement + oldText.substring(replaceEnd));
        // The selection runs from start plus cursorOffset to the end of the inserted text; when
        // cursorOffset equals the replacement length, this leaves a bare caret after it.
        this.combo.setSelection(new Point(replaceStart + cursorOffset, replaceStart + replacement.length()));
    }
}
