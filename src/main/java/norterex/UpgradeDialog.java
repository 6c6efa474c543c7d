/*
 * A modal dialog that checks for and installs a newer version. open packs and shows the shell, and
 * start launches an UpgradeCheckTask on a daemon thread. That task reports back through
 * showProgress, showStatus, showUpToDate and onUpgradeInstalled, which post runnables to the UI
 * thread, so background code never touches widgets directly. Two pages share a StackLayout: one
 * shows a progress label and bar, the other a status label with details. Retry starts the check
 * again. Cancel sets cancelSink and closes the shell. checkForUpgrade is a static helper that
 * turns the Upgrader's callback answers into a single Outcome.
 */
package norterex;

import java.io.File;
import java.io.IOException;

import com.syntevo.q.gui.UiThread;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Checks for a newer version and installs it, showing the progress and the outcome. The check
 * runs on a background thread; the pages change on the UI thread.
 */
public final class UpgradeDialog {

  /**
   * Values for setState: RUNNING and READY post a button update that hides retry, and only READY
   * passes enabled as true; DONE is set by updateButtons, which lays out the buttons itself.
   */
  static final int STATE_RUNNING = 0;
  static final int STATE_DONE = 1;
  static final int STATE_READY = 2;

  /**
   * The licence the user entered, if any.
   */
  public static final class License {
    private final String licenseKey;

    public License(String licenseKey) {
      this.licenseKey = licenseKey;
    }

    public String getLicenseKey() {
      return licenseKey;
    }
  }

  /**
   * The product to upgrade, its running build, the update server and the licence.
   */
  public static final class Context {
    private final String productId;
    private final int localVersion;
    private final String updateServer;
    private final License license;

    public Context(String productId, int localVersion, String updateServer, License license) {
      this.productId = productId;
      this.localVersion = localVersion;
      this.updateServer = updateServer;
      this.license = license;
    }

    public String getProductId() {
      return productId;
    }

    public int getLocalVersion() {
      return localVersion;
    }

    public String getUpdateServer() {
      return updateServer;
    }

    public License getLicense() {
      return license;
    }
  }

  /**
   * Shows one page at a time.
   */
  static final class Pages extends Composite {
    private final StackLayout layout = new StackLayout();

    Pages(Composite parent) {
      super(parent, SWT.NONE);
      setLayout(layout);
    }

    /**
     * A StackLayout shows only its topControl, and the new page appears only after layout() runs,
     * so both steps are needed.
     */
    void showPage(Control page) {
      layout.topControl = page;
      layout();
    }
  }

  final Context context;
  final File installDir;
  final File downloadDir;
  /**
   * Volatile because these may be written on the check thread and read on the UI thread, and each
   * thread must see the other's latest value.
   */
  volatile RemoteVersion remoteVersion;
  volatile Upgrader upgrader;
  final Shell shell;
  final Pages pages;
  final Composite progressPage;
  final Composite statusPage;
  final Label progressLabel;
  final ProgressBar progressBar;
  final Label statusLabel;
  final Text detailsText;
  final Button detailsButton;
  final Button logButton;
  private final Button actionButton;
  private final Button retryButton;
  private final Button cancelButton;
  /**
   * Set to TRUE by the cancel button; a fetch given this sink through getCancelSink stops before
   * its next file once the sink is set.
   */
  private final ValueSink cancelSink = new ValueSink();
  private int state;

  public UpgradeDialog(Shell parent, Context context, File installDir, File downloadDir) {
    this.context = context;
    this.installDir = installDir;
    this.downloadDir = downloadDir;
    shell = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
    shell.setText("Check for Upgrade");
    shell.setLayout(new GridLayout());
    pages = new Pages(shell);
    pages.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    progressPage = new Composite(pages, SWT.NONE);
    progressPage.setLayout(new GridLayout());
    progressLabel = new Label(progressPage, SWT.WRAP);
    progressLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
    progressBar = new ProgressBar(progressPage, SWT.HORIZONTAL);
    progressBar.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
    statusPage = new Composite(pages, SWT.NONE);
    statusPage.setLayout(new GridLayout());
    statusLabel = new Label(statusPage, SWT.WRAP);
    statusLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
    detailsText = new Text(statusPage, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP);
    detailsText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    Composite buttons = new Composite(shell, SWT.NONE);
    buttons.setLayout(new RowLayout());
    buttons.setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false));
    detailsButton = button(buttons, "Details", () -> detailsText.setVisible(!detailsText.getVisible()));
    // Each press puts the status text in front of the current details, so pressing it twice
    // repeats the status line; a null label text becomes empty.
    logButton = button(buttons, "Log", () -> detailsText.setText(Html.nullToEmpty(statusLabel.getText()) + "\n" + detailsText.getText()));
    // Opens the update server address with the platform's default program.
    actionButton = button(buttons, "Download...", () -> org.eclipse.swt.program.Program.launch(context.getUpdateServer()));
    retryButton = button(buttons, "Retry", () -> {
      // The reset is posted to the UI thread, while start runs right away and itself posts the
      // running-state button update.
      UiThread.run(new ResetRunnable(this));
      start();
    });
    cancelButton = button(buttons, "Cancel", () -> {
      // The sink is set before the shell closes, so a running fetch can see the cancel even if the
      // shell is already gone.
      cancelSink.set(Boolean.TRUE);
      finish();
    });
    GridData pagesData = (GridData) pages.getLayoutData();
    // Size hints for the page area; the shell.pack call in open sizes the dialog from them, so the
    // shell stays 420 by 90 pixels or larger whichever page is shown.
    pagesData.widthHint = 420;
    pagesData.heightHint = 90;
  }

  private static Button button(Composite parent, String text, Runnable action) {
    Button button = new Button(parent, SWT.PUSH);
    button.setText(text);
    button.addListener(SWT.Selection, event -> action.run());
    return button;
  }

  /**
   * Opens the dialog, starts the check and returns when the dialog was closed.
   */
  public void open() {
    shell.pack();
    shell.open();
    // The check starts only after the shell is open, so early progress posts find live widgets;
    // runModal then blocks until the shell closes.
    start();
    Dialogs.runModal(shell);
  }

  void start() {
    setState(STATE_RUNNING);
    Thread thread = new Thread(new UpgradeCheckTask(this), "Upgrade check");
    // A daemon thread does not keep the JVM running, so quitting the application does not wait for
    // a slow server.
    thread.setDaemon(true);
    thread.start();
  }

  /**
   * Asks the context's update server for a newer version: its version, or null with no error when
   * there is none, or the message and exception of an I/O error.
   */
  static Outcome<RemoteVersion, Outcome<String, IOException>> checkForUpgrade(Context context, UpgradeSettings settings, File installDir, ValueSink cancelSink) {
    // The three sinks are passed to ResultCallback; success ends up holding the RemoteVersion and
    // error the message Outcome, each null when that answer never came.
    ValueSink started = new ValueSink();
    ValueSink success = new ValueSink();
    ValueSink error = new ValueSink();
    ResultCallback callback = new ResultCallback(started, success, error);
    Upgrader.check(context.getUpdateServer(), context.getProductId(), context.getLocalVersion(), callback);
    // An answer that cannot be used fails the check as an I/O error does.
    if (callback.getError() != null) {
      // An UpgradeError has a message but no exception, so the error Outcome gets a null
      // IOException; this replaces any I/O error the callback stored.
      error.set(new Outcome<>(callback.getError().getMessage(), null));
    }
    // For example, when the server names build 130 against a local build of 120, success holds
    // that RemoteVersion and error stays null; when the server names no version, success is null
    // and error carries the message.
    return new Outcome<>((RemoteVersion) success.get(), (Outcome<String, IOException>) error.get());
  }

  void showProgress(String text, Integer selection, Integer maximum) {
    // Posting through UiThread lets the check thread call this; a null selection or maximum is
    // passed on as is.
    UiThread.run(new ProgressUpdateRunnable(this, text, selection, maximum));
  }

  void showStatus(String title, String message, boolean showRetry, boolean showCancel) {
    UiThread.run(new StatusUpdateRunnable(this, title, message, showRetry, showCancel));
  }

  void showUpToDate() {
    // No retry is offered, and with retry hidden, updateButtons labels the cancel button "Close".
    showStatus("You are using the newest version.", "", false, true);
  }

  void onUpgradeInstalled() {
    showStatus("The new version has been installed.", "It is used from the next start on.", false, true);
  }

  ValueSink getCancelSink() {
    return cancelSink;
  }

  Button getActionButton() {
    return actionButton;
  }

  /**
   * Shows retry and cancel as asked; details, log and the action are offered while there are
   * details to show.
   */
  void updateButtons(boolean enabled, boolean showRetry, boolean showCancel) {
    // This sets the state without posting the running-state update, so the retry visibility chosen
    // below is not hidden again afterwards.
    setState(STATE_DONE);
    retryButton.setVisible(showRetry);
    cancelButton.setVisible(showCancel);
    cancelButton.setText(showRetry ? "Cancel" : "Close");
    // Re-laying out the button row lets the changed label and visibility take effect.
    cancelButton.getParent().layout();
    // Details, log and the action button are offered only when detailsText holds text; for
    // example, showUpToDate passes an empty message, so all three stay off.
    boolean hasDetails = !detailsText.getText().isEmpty();
    new UpdateButtonsRunnable(this, enabled, hasDetails, hasDetails).run();
  }

  /**
   * While running, only cancel is offered.
   */
  void setState(int state) {
    this.state = state;
    // DONE is skipped here because updateButtons sets the buttons for that state right after this
    // call.
    if (state != STATE_DONE) {
      UiThread.run(() -> {
        // The shell may be closed before the posted runnable runs, and disposed widgets must not
        // be touched.
        if (!shell.isDisposed()) {
          retryButton.setVisible(false);
          new UpdateButtonsRunnable(this, state == STATE_READY, false, false).run();
        }
      });
    }
  }

  int getState() {
    return state;
  }

  void finish() {
    UiThread.run(() -> {
      // Cancel and a finishing check can both call finish; the check keeps the second close from
      // acting on a disposed shell.
      if (!shell.isDisposed()) {
        shell.close();
      }
    });
  }
}
