/*
 * Adapts an SWT Text to completion: the prefix is all text before the caret, with line start 0,
 * the popup is placed one line below the caret, and replacement selects the range and inserts the
 * new text.
 */
package norterex;

import com.syntevo.q.gui.Scaling;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.jetbrains.annotations.NotNull;

class TextCompletionTarget implements CompletionTarget {
    final Text text;
    final CompletionSupport owner;

    TextCompletionTarget(final CompletionSupport owner, final Text text) {
        super();
        this.owner = owner;
        this.text = text;
    }

    @NotNull
    @Override
    public Control getControl() {
        final Text control = this.text;
        if (control == null) {
            throw new IllegalStateException(String.format("@NotNull method must not return null"));
        }
        return control;
    }

    @NotNull
    @Override
    public CompletionContext getCaretContext() {
        final int pos = this.text.getCaretPosition();
        // getText's end is inclusive, so 0 to pos - 1 is the text before the caret: "hello" with
        // the caret at 3 gives "hel".
        final CompletionContext context = new CompletionContext(pos, this.text.getText(0, pos - 1), 0);
        if (context == null) {
            throw new IllegalStateException(String.format("@NotNull method must not return null"));
        }
        return context;
    }

    @NotNull
    @Override
    public Point getCaretLocation(final int offset) {
        final Point oldSelection = this.text.getSelection();
        // The caret is moved to offset only to measure it; the old selection is put back
        // afterwards.
        this.text.setSelection(offset);
        final Point result = this.text.getCaretLocation();
        // Adding one line height puts the popup below the measured line.
        result.y += this.text.getLineHeight();
        this.text.setSelection(oldSelection);
        // With a scale factor of 2, this branch adds 8 pixels on top of the line height.
        if (OsUtils.isWindows() && (this.text.getStyle() & SWT.SINGLE) != 0) {
            // On Windows, for a single-line text, the popup moves down 4 more pixels times the
            // scale factor.
            result.y += 4 * Scaling.getScaleFactor(this.text);
        }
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
        // Selecting and then inserting replaces the range; the final selection runs from
        // replaceStart + cursorOffset to the end of the inserted text, which is a bare caret when
        // the two match.
        this.text.setSelection(replaceStart, replaceEnd);
        this.text.insert(replacement);
        this.text.setSelection(replaceStart + cursorOffset, replaceStart + replacement.length());
    }
}
