/*
 * Builds and runs an SWT error dialog. A three-column grid holds an error icon, the wrapped
 * message, a read-only details text, a Details toggle and an OK button. showError does not return
 * until runModal sees the shell disposed, which happens when OK or the window's close button
 * closes it.
 */
package norterex;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public final class Dialogs {

  private Dialogs() {
  }

  /**
   * A modal error dialog with a message and its details, shown at once or behind a Details button;
   * returns when it was closed.
   */
  public static void showError(String title, String message, String details, boolean expandDetails, ParentWindow parent) {
    Shell parentShell = parent.getShell();
    int style = SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL | SWT.RESIZE;
    // With no parent shell, the dialog becomes a top-level shell on the default display.
    Shell shell = parentShell != null ? new Shell(parentShell, style) : new Shell(Display.getDefault(), style);
    shell.setText(title);
    shell.setLayout(new GridLayout(3, false));
    Label icon = new Label(shell, SWT.NONE);
    icon.setImage(shell.getDisplay().getSystemImage(SWT.ICON_ERROR));
    Label text = new Label(shell, SWT.WRAP);
    text.setText(message);
    text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
    Text detailsText = new Text(shell, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP | SWT.BORDER);
    detailsText.setText(details);
    GridData detailsData = new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1);
    detailsData.widthHint = 360;
    // exclude keeps hidden details from taking grid space. setVisible is set to match on the next
    // lines, because exclude alone still draws the widget.
    detailsData.exclude = !expandDetails;
    detailsText.setLayoutData(detailsData);
    detailsText.setVisible(expandDetails);
    Button toggle = new Button(shell, SWT.PUSH);
    toggle.setText("Details");
    toggle.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, true, false, 2, 1));
    toggle.addListener(SWT.Selection, event -> {
      // Flips exclude and visibility together, then repacks so the shell grows or shrinks to fit
      // the shown or hidden details.
      detailsData.exclude = !detailsData.exclude;
      detailsText.setVisible(!detailsData.exclude);
      shell.pack();
    });
    Button ok = new Button(shell, SWT.PUSH);
    ok.setText("OK");
    ok.addListener(SWT.Selection, event -> shell.close());
    shell.setDefaultButton(ok);
    shell.pack();
    shell.open();
    runModal(shell);
  }

  /**
   * Handles events until shell is closed.
   */
  static void runModal(Shell shell) {
    Display display = shell.getDisplay();
    // readAndDispatch returns false when no event was waiting. sleep then blocks until the next
    // one, so the loop does not spin.
    while (!shell.isDisposed()) {
      if (!display.readAndDispatch()) {
        display.sleep();
      }
    }
  }
}
