package norterex;

/**
 * Wraps owner.setState(2) in a Runnable so it can be passed where one is expected.
 */
class ResetRunnable implements Runnable {

    final UpgradeDialog owner;

    ResetRunnable ( UpgradeDialog owner ) {
        this.owner = owner;
    }

    @Override
	public void run () {
		this.owner.setState(2);
	}
}
