package norterex;

/**
 * Wraps owner.setState(STATE_READY) in a Runnable so it can be passed where one is expected.
 */
class ResetRunnable implements Runnable {

    final UpgradeDialog owner;

    ResetRunnable ( UpgradeDialog owner ) {
        this.owner = owner;
    }

    @Override
	public void run () {
		this.owner.setState(UpgradeDialog.STATE_READY);
	}
}
