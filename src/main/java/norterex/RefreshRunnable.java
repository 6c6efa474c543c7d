/*
 * Deferred refresh after a proposal is applied; it does nothing once the control is disposed or
 * the popup is closed, and never opens a new popup.
 */
package norterex;

class RefreshRunnable implements Runnable {
    final ProposalPopup popup;

    RefreshRunnable(final ProposalPopup popup) {
        super();
        this.popup = popup;
    }

    @Override
    public void run() {
        if (this.popup.control.isDisposed() || this.popup.owner.popup == null) {
            return;
        }
        this.popup.owner.updatePopup(this.popup.target, false);
    }
}
