/*
 * Runs after a focus change and hides the popup unless focus now lies in the popup's own shell or
 * table; a disposed table means the popup is already gone, so it then does nothing.
 */
package norterex;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.jetbrains.annotations.NotNull;

class FocusCheckRunnable implements Runnable {
    @NotNull
    final Display display;
    final PopupBase popup;

    FocusCheckRunnable(final PopupBase popup, @NotNull final Display display) {
        super();
        this.popup = popup;
        this.display = display;
    }

    @Override
    public void run() {
        if (this.popup.proposalTable.isDisposed()) {
            return;
        }
        final Control focused = this.display.getFocusControl();
        if (focused == this.popup.shell || focused == this.popup.proposalTable.getTable()) {
            return;
        }
        this.popup.hide();
    }
}
