/*
 * Deferred half of a key press: once the key has reached the text, it refreshes or opens the
 * popup, unless the control was disposed in the meantime.
 */
package norterex;

/**
 * forceOpen is passed on to updatePopup.
 */
class TriggerRunnable implements Runnable {
    final boolean forceOpen;
    final TriggerListener outer;

    TriggerRunnable(final TriggerListener outer, final boolean forceOpen) {
        super();
        this.outer = outer;
        this.forceOpen = forceOpen;
    }

    @Override
    public void run() {
        if (this.outer.target.getControl().isDisposed()) {
            return;
        }
        this.outer.owner.updatePopup(this.outer.target, this.forceOpen);
    }
}
