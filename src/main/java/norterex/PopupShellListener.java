/*
 * Hooks the popup shell's Deactivate and Dispose events: deactivation closes the popup through
 * hide, and disposal, however caused, runs the popup's onDispose cleanup.
 */
package norterex;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.jetbrains.annotations.NotNull;

class PopupShellListener implements Listener {
    final PopupBase popup;

    PopupShellListener(final PopupBase popup) {
        super();
        this.popup = popup;
    }

    @Override
    public void handleEvent(@NotNull final Event event) {
        if (event.type == SWT.Deactivate) {
            this.popup.hide();
        }
        else if (event.type == SWT.Dispose) {
            this.popup.onDispose();
        }
    }
}
