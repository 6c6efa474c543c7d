/*
 * Listener that can also present dialogs, messages, errors and results, each reporting its closing
 * through a CloseHandler.
 */
package norterex;

public interface UpgradeUi extends UpgradeListener {
    void showDialog(int level, String title, String message, String action, Runnable actionHandler, CloseHandler closeSink);
    void showMessage(String progressTitle, String title, String message, String detailsText, String retryButton, CloseHandler closeSink);
    void showError(String title, String message, String retryButton, String cancelButton, CloseHandler closeSink);
    void showResult(UpgradeError error, CloseHandler closeSink);
}
