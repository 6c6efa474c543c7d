/*
 * Receives the display filters that CompletionSupport installs and passes Traverse events to the
 * popup's traverse handling and FocusOut events to its focus check; when there is no popup, both
 * are ignored.
 */
package norterex;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

class OwnerEventListener implements Listener {
    final CompletionSupport owner;

    OwnerEventListener(final CompletionSupport owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleEvent(final Event event) {
        if (event.type == SWT.Traverse) {
            if (this.owner.popup != null) {
                this.owner.popup.handleTraverse(event);
            }
        }
        else if (event.type == SWT.FocusOut && this.owner.popup != null) {
            this.owner.popup.handleFocusOut(event);
        }
    }
}
