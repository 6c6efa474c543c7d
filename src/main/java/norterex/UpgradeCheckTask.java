/*
 * Background job that runs the upgrade check and then the fetch. When the dialog holds no remote
 * version, it queries for one and stops after showing an error status with retry, or the
 * up-to-date view when nothing newer exists. It then announces the version and build, stores a
 * fresh Upgrader on the dialog and starts the fetch with an UpgradeCallback.
 */
package norterex;

import java.io.IOException;

class UpgradeCheckTask implements Runnable {

    final UpgradeDialog owner;

    UpgradeCheckTask ( UpgradeDialog owner ) {
        this.owner = owner;
    }

    @Override
	public void run () {
        owner.showProgress(Messages.get("Checking for new version"), null, null);

        // A version kept from an earlier run skips the query, so a retry goes straight to
        // fetching.
        if (owner.remoteVersion == null) {
            Outcome<RemoteVersion, Outcome<String, IOException>> success = UpgradeDialog.checkForUpgrade(owner.context, UpgradeSettings.DEFAULT, owner.installDir,
                    owner.getCancelSink());
            Outcome<String, IOException> error = success.getSecond();
            if (error != null) {
                owner.showStatus(error.getFirst(), "", true, true);
                return;
            }

            owner.remoteVersion = success.getFirst();
            if (owner.remoteVersion == null) {
				owner.showUpToDate();
				return;
			}
        }

        owner.showProgress(
            Messages.get("Fetching version " + owner.remoteVersion.getVersion() + " (build " + owner.remoteVersion.getBuild() + ")"),
            null,
            null
        );
        // Must be stored on the owner before fetch, because the callback reads owner.upgrader for
        // shouldFetch and install.
        Upgrader upgrader = owner.upgrader = new Upgrader(
            owner.context.getProductId(),
            owner.context.getLocalVersion(),
            owner.downloadDir,
            owner.context.getUpdateServer()
        );
        upgrader.setUpdateInfo(owner.remoteVersion.getUpdateInfo());
        upgrader.fetch(
            true,
            owner.context.getLicense().getLicenseKey(),
            owner.installDir,
            new UpgradeCallback(this),
            owner.getCancelSink()
        );
    }
}
