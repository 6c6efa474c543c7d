/*
 * A completion candidate identified by its text; equality, hashing and the default cell rendering
 * all use only that text.
 */
package norterex;

import com.syntevo.q.gui.LineBuffer;
import org.jetbrains.annotations.NotNull;

public class Proposal {
    protected final String text;

    public Proposal(@NotNull final String text) {
        super();
        if (text == null) {
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
        }
        this.text = text;
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public final boolean equals(final Object otherObj) {
        // Two proposals are equal only with the exact same class and text, so a subclass proposal
        // never equals a base one with the same text; CompletionResult and show rely on this
        // through contains and indexOf.
        if (otherObj == null || otherObj.getClass() != this.getClass()) {
            return false;
        }
        final Proposal other = (Proposal)otherObj;
        return this.text.equals(other.text);
    }

    public final String getText() {
        return this.text;
    }

    public int length() {
        return this.text.length();
    }

    public void writeTo(final int column, @NotNull final LineBuffer lineBuffer) {
        if (lineBuffer == null) {
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
        }
        lineBuffer.append(this.text);
    }
}
