/*
 * Listener that ties a running fetch back to the dialog, always reaching it through the task's
 * owner. It hands fetch decisions and installs to the owner's upgrader and forwards progress to
 * the progress page. It turns fetch and status outcomes into an installed notice, a finish on the
 * UI thread or a status page.
 */
package norterex;

import java.util.Date;

import com.syntevo.q.gui.UiThread;
import org.jetbrains.annotations.NotNull;

class UpgradeCallback implements UpgradeListener {

    final UpgradeCheckTask task;

    UpgradeCallback ( UpgradeCheckTask task ) {
        this.task = task;
    }

    @Override
	public boolean shouldFetch ( @NotNull String file, @NotNull Date date ) {
        return this.task.owner.upgrader.shouldFetch(file, date);
    }

    @Override
	public void onStarted ( @NotNull String title, int fileCount ) {
	}

    @Override
	public void onProgress ( @NotNull String message, int progress, int total ) {
		this.task.owner.showProgress(message, progress, total);
	}

    @Override
	public void onFetched ( @NotNull String file, @NotNull String url, int fileIndex, boolean checksum ) {
		// A fetch without a checksum counts as installed at once. Otherwise install runs with its
		// messages forwarded as progress, and a false result shows a manual-upgrade status with
		// neither retry nor cancel.
		if (!checksum || this.task.owner.upgrader.install(file, url, fileIndex, new MessageForwarder(this))) {
			task.owner.onUpgradeInstalled();
		} else {
			task.owner.showStatus("A manual upgrade is required to version " + file, "Automatically upgrading to this version is not possible.", false, false);
		}
	}

    @Override
	public void onStatus ( @NotNull UpgradeStatus upgradeStatus, @NotNull String remoteVersionMsg, @NotNull String freeVersionMsg ) {
		if (upgradeStatus == UpgradeStatus.LOCAL_BUILD_MORE_RECENT || upgradeStatus == UpgradeStatus.LOCAL_BUILD_IDENTICAL) {
			Analytics.track(1.0D);
			UiThread.run(new FinishRunnable(this));
		} else {
			// Retry is hidden only for the license-coverage status, and cancel is always offered
			// on this path.
			boolean showRetry = upgradeStatus != UpgradeStatus.UPGRADE_NOT_COVERED_BY_LICENSE;
			String message = (upgradeStatus == UpgradeStatus.FETCH_DELAYED || upgradeStatus == UpgradeStatus.FETCH_INITIALIZATION_FAILED) ? "Not all files could be fetched." : remoteVersionMsg;
			task.owner.showStatus(message, freeVersionMsg, showRetry, true);
		}
	}

    /**
     * The three-argument form passes true for the checksum, so install is always attempted.
     */
    @Override
	public void onFetched ( @NotNull String remoteVersionMsg, @NotNull String unused, int totalFiles ) {
		onFetched(remoteVersionMsg, unused, totalFiles, true);
	}
}
