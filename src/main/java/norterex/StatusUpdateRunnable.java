/*
 * Runnable that switches the dialog to its status page, fills in the title and details, and
 * enables the buttons with the given retry and cancel choices.
 */
package norterex;

class StatusUpdateRunnable implements Runnable {

    final String text;
    final String details;
    final boolean showRetry;
    final boolean showCancel;
    final UpgradeDialog owner;

    StatusUpdateRunnable ( UpgradeDialog owner, String title, String message, boolean showRetry, boolean showCancel ) {
        this.owner = owner;
        this.text = title;
        this.details = message;
        this.showRetry = showRetry;
        this.showCancel = showCancel;
    }

    @Override
	public void run () {
		if (this.owner.pages.isDisposed()) {
			return;
		}
        this.owner.pages.showPage(this.owner.statusPage);
        this.owner.statusLabel.setText(this.text);
        // HTML details become plain text with line breaks turned into spaces, so the text reads as
        // one run.
        this.owner.detailsText.setText(Html.toPlainText(this.details).replace("\n", " "));
        this.owner.updateButtons(true, this.showRetry, this.showCancel);
	}
}
