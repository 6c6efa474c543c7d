package norterex;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.jetbrains.annotations.NotNull;

/**
 * Both the default-selection event and return traversal apply the selected proposal.
 * Nothing happens when no row is selected.
 */
class PopupTableListener implements Listener {
    final PopupBase popup;

    PopupTableListener(final PopupBase popup) {
        super();
        this.popup = popup;
    }

    @Override
    public void handleEvent(@NotNull final Event event) {
        if (event.type == SWT.Traverse) {
            if (event.detail == SWT.TRAVERSE_RETURN) {
                this.popup.applySelected();
            }
        }
        else if (event.type == SWT.DefaultSelection) {
            this.popup.applySelected();
        }
    }
}
