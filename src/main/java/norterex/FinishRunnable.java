/*
 * Runnable that calls finish on the dialog reached through the callback's task owner.
 */
package norterex;

class FinishRunnable implements Runnable {

    final UpgradeCallback callback;

    FinishRunnable ( UpgradeCallback callback ) {
        this.callback = callback;
    }

    @Override
	public void run () {
        this.callback.task.owner.finish();
    }
}
