/*
 * Runnable that switches the dialog to its progress page and sets the label text and, optionally,
 * the bar position.
 */
package norterex;

class ProgressUpdateRunnable implements Runnable {

    final String text;
    final Integer selection;
    final Integer maximum;
    final UpgradeDialog owner;

    ProgressUpdateRunnable ( UpgradeDialog owner, String text, Integer selection, Integer maximum ) {
        this.owner = owner;
        this.text = text;
        this.selection = selection;
        this.maximum = maximum;
    }

    @Override
	public void run () {
		// Returns early once the page container is disposed, so no widget of a closed dialog is
		// touched.
		if (this.owner.pages.isDisposed()) {
			return;
		}
        this.owner.pages.showPage(this.owner.progressPage);
        this.owner.progressLabel.setText(this.text);
        // The bar changes only when both counts are given; message-only updates pass nulls and
        // keep the previous position.
        if (this.selection != null && this.maximum != null) {
            this.owner.progressBar.setMaximum(this.maximum);
            this.owner.progressBar.setSelection(this.selection);
        }
	}
}
