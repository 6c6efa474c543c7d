/*
 * Base class for text completion: a subclass supplies proposals for a caret context, and attachTo
 * wires a Text, Combo or StyledText to it through a key listener. Each key event goes through
 * TriggerListener, which either forces the popup open on the trigger shortcut or lets the popup
 * handle navigation and then schedules a refresh. updatePopup computes proposals, creates the
 * popup when first needed and shows it at the caret. The popup field is shared with those helpers
 * and is null whenever no popup exists, because disposing a popup clears it.
 */
package norterex;

import com.syntevo.q.gui.KeyShortcut;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ST;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CompletionSupport {
    @NotNull
    public static final KeyShortcut defaultCache;
    /**
     * The shortcut TriggerListener matches; it is static, so setCache changes it for every
     * attached control at once.
     */
    @NotNull
    private static KeyShortcut currentCache;
    /**
     * Number of columns the popup table gets, one ProposalLabelProvider each; it must be at least
     * 1.
     */
    private final int visibleCount;
    /**
     * Forwards the display-wide FocusOut and Traverse filters to the current popup; it is added
     * when a popup is created and removed when that popup is disposed.
     */
    @NotNull
    final Listener filterListener;
    PopupBase popup;

    @NotNull
    public static KeyShortcut getCache() {
        final KeyShortcut cache = CompletionSupport.currentCache;
        if (cache == null) {
            throw new IllegalStateException(String.format("@NotNull method must not return null"));
        }
        return cache;
    }

    public static void setCache(@NotNull final KeyShortcut cache) {
        if (cache == null) {
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
        }
        CompletionSupport.currentCache = cache;
    }

    /**
     * Returning null means there is nothing to offer, which hides an open popup and leaves a
     * closed one closed.
     */
    @Nullable
    protected abstract CompletionResult computeProposals(@NotNull final CompletionContext context);

    protected CompletionSupport() {
        this(1);
    }

    protected CompletionSupport(final int visibleCount) {
        super();
        Checks.check(visibleCount > 0);
        this.visibleCount = visibleCount;
        this.filterListener = new OwnerEventListener(this);
    }

    public final void attachTo(final Text text) {
        this.installKeyListener(new TextCompletionTarget(this, text));
    }

    public final void attachTo(final Combo combo) {
        this.installKeyListener(new ComboCompletionTarget(this, combo));
    }

    public final void attachTo(final StyledText styledText) {
        this.installKeyListener(new StyledTextCompletionTarget(this, styledText));
    }

    /**
     * Returning true lets a typed character open the popup even when none is showing; by default
     * only the shortcut opens it.
     */
    protected boolean isAcceptedChar(final char character) {
        return false;
    }

    /**
     * Returning true refreshes the popup after a proposal is applied instead of closing it; by
     * default it closes.
     */
    protected boolean keepOpenFor(@NotNull final String proposalText) {
        if (proposalText == null) {
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
        }
        return false;
    }

    /**
     * A StyledText acts on KeyDown in its own listener, added before this one, but asks its
     * VerifyKey listeners first; there, keys the popup consumes never reach it.
     */
    private void installKeyListener(@NotNull final CompletionTarget target) {
        target.getControl().addListener(target.getControl() instanceof StyledText ? ST.VerifyKey : SWT.KeyDown, new TriggerListener(this, target));
    }

    void updatePopup(@NotNull final CompletionTarget target, final boolean forceOpen) {
        if (target == null) {
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
        }
        // Without a popup, only a forced call (the shortcut or an accepted character) computes
        // anything, so plain typing with no popup does no work here.
        if (this.popup == null && !forceOpen) {
            return;
        }
        final CompletionResult result = this.computeProposals(target.getCaretContext());
        if (result == null) {
            if (this.popup != null) {
                this.popup.hide();
            }
            return;
        }
        // The popup is created lazily and lives until disposed; disposal removes these filters and
        // clears popup, so the next call builds a fresh one.
        if (this.popup == null) {
            final Control control = target.getControl();
            final Display display = control.getDisplay();
            this.popup = new ProposalPopup(this, control, this.visibleCount, display, target, control);
            display.addFilter(SWT.FocusOut, this.filterListener);
            display.addFilter(SWT.Traverse, this.filterListener);
        }
        // Redraw stays off while getCaretLocation briefly moves the selection, so the move never
        // appears; the finally block turns it back on even if measuring fails.
        target.getControl().setRedraw(false);
        Point location;
        try {
            location = target.getCaretLocation(result.caretOffset);
        }
        finally {
            target.getControl().setRedraw(true);
        }
        this.popup.show(result.startOffset, result.endOffset, result.items, result.selected, location);
    }

    static {
        // Ctrl+Space
        defaultCache = KeyShortcut.create(SWT.CTRL, ' ');
        CompletionSupport.currentCache = CompletionSupport.defaultCache;
    }
}
