/*
 * Immutable snapshot of the caret offset, the text from lineStart up to the caret, and that line's
 * start offset, handed to computeProposals.
 */
package norterex;

import org.jetbrains.annotations.NotNull;

public class CompletionContext {
    public final int caretOffset;
    @NotNull
    public final String prefix;
    public final int lineStart;

    public CompletionContext(final int caretOffset, @NotNull final String prefix, final int lineStart) {
        super();
        this.caretOffset = caretOffset;
        this.prefix = prefix;
        this.lineStart = lineStart;
    }
}
