package norterex;

/**
 * value is passed on as forceOpen to updatePopup.
 */
class TriggerRunnable implements Runnable {
    final boolean value;
    final TriggerListener outer;

    TriggerRunnable(final TriggerListener outer, final boolean value) {
        super();
        this.outer = outer;
        this.value = value;
    }

    @Override
    public void run() {
        // The control may have been disposed between the key event and this run.
        if (this.outer.target.getControl().isDisposed()) {
            return;
        }
        this.outer.owner.updatePopup(this.outer.target, this.value);
    }
}
