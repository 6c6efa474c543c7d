package norterex;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.jetbrains.annotations.NotNull;

/**
 * Both the default-selection event and traversal with detail 4 apply the selected proposal.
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
        if (event.type == 31) {
            if (event.detail == 4) {
                this.popup.applySelected();
            }
        }
        else if (event.type == 14) {
            this.popup.applySelected();
        }
    }
}
