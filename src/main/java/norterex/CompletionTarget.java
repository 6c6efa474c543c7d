package norterex;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

/**
 * Adapter over one widget kind: supplies the caret context and popup position and performs the
 * text replacement.
 */
interface CompletionTarget {
    @NotNull
    Control getControl();

    @NotNull
    CompletionContext getCaretContext();

    @NotNull
    Point getCaretLocation(final int p0);

    void replaceText(@NotNull final String p0, final int p1, final int p2, final int p3);
}
