/*
 * Completion popup tied to one CompletionSupport and one target. It writes an accepted proposal
 * into the target and, when disposed, detaches the owner's display filters and clears the owner's
 * popup reference, so the next updatePopup builds a new popup.
 */
package norterex;

import com.syntevo.q.gui.GuiUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.jetbrains.annotations.NotNull;

class ProposalPopup extends PopupBase {
    @NotNull
    final Display display;
    @NotNull
    final CompletionTarget target;
    @NotNull
    final Control control;
    final CompletionSupport owner;

    /**
     * parentControl becomes the shell's parent, the font source and the base for positioning.
     * control is kept for the disposed check in RefreshRunnable.
     */
    ProposalPopup(final CompletionSupport owner, @NotNull final Control parentControl, final int visibleCount, @NotNull final Display display, @NotNull final CompletionTarget target, @NotNull final Control control) {
        super(parentControl, visibleCount);
        this.owner = owner;
        this.display = display;
        this.target = target;
        this.control = control;
    }

    @Override
    protected void onDispose() {
        // These removals pair with the addFilter calls in updatePopup; clearing popup is what lets
        // TriggerListener and RefreshRunnable see that no popup exists.
        this.display.removeFilter(SWT.FocusOut, this.owner.filterListener);
        this.display.removeFilter(SWT.Traverse, this.owner.filterListener);
        this.owner.popup = null;
    }

    @Override
    protected void applyProposal(@NotNull final String newText, final int cursorOffset, final int replaceEnd, final int replaceStart) {
        if (newText == null) {
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
        }
        this.target.getControl().setRedraw(false);
        try {
            this.target.replaceText(newText, cursorOffset, replaceEnd, replaceStart);
        }
        finally {
            this.target.getControl().setRedraw(true);
        }
        // When the owner wants the popup kept open, the refresh is deferred, and RefreshRunnable
        // then recomputes proposals for the text as it is after the replacement.
        if (this.owner.keepOpenFor(newText)) {
            GuiUtils.invokeLater(new RefreshRunnable(this));
        }
        else {
            this.owner.popup.hide();
        }
    }
}
