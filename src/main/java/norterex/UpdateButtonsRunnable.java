/*
 * Runnable that enables or disables the details, log and action buttons, each gated by the overall
 * flag.
 */
package norterex;

class UpdateButtonsRunnable implements Runnable {

    final boolean enabled;
    final boolean detailsEnabled;
    final boolean logEnabled;
    final UpgradeDialog owner;

    UpdateButtonsRunnable ( UpgradeDialog owner, boolean enabled, boolean detailsEnabled, boolean logEnabled ) {
        this.owner = owner;
        this.enabled = enabled;
        this.detailsEnabled = detailsEnabled;
        this.logEnabled = logEnabled;
    }

    @Override
	public void run () {
        // A false overall flag disables all three buttons whatever the per-button flags say; the
        // action button follows the details flag.
        this.owner.detailsButton.setEnabled(this.enabled && this.detailsEnabled);
        this.owner.logButton.setEnabled(this.enabled && this.logEnabled);
        this.owner.getActionButton().setEnabled(this.enabled && this.detailsEnabled);
    }
}
