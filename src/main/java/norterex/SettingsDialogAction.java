/*
 * Builds and runs a modal options dialog around one SettingsPage: the page's control fills the top
 * row, and Help, OK and Cancel share the row below. The page sets up its focus order and loads its
 * settings before the shell is packed and opened, so the shell is sized with the loaded values in
 * place. The first control of the focus order then gets the focus.
 */
package norterex;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * Opens a modal dialog with one settings page and Help, OK and Cancel. OK stores the page's
 * controls, commits and refreshes; Cancel leaves the settings as they were.
 */
public final class SettingsDialogAction extends UiAction {

  private final SettingsPage page;
  private final HelpTopic helpTopic;

  public SettingsDialogAction(SettingsPage page, HelpTopic helpTopic) {
    super("Options");
    this.page = page;
    this.helpTopic = helpTopic;
  }

  @Override
  protected void perform() {
    // A page that is not available opens no dialog at all.
    if (!page.isAvailable()) {
      return;
    }
    Display display = Display.getCurrent();
    Shell parent = display.getActiveShell();
    // Without an active shell the dialog is created on the display itself; either way it blocks
    // input to the rest of the application while open.
    Shell dialog = parent == null ? new Shell(display, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL) : new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
    dialog.setText(getLabel());
    // Three columns: the page spans all three, and each button then takes one cell of the next
    // row.
    dialog.setLayout(new GridLayout(3, false));
    page.createControl(dialog).setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1));
    Button help = button(dialog, "Help");
    help.setToolTipText(helpTopic.getTitle());
    // Help grabs the spare width, which pushes OK and Cancel to the right edge.
    help.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, true, false));
    help.addListener(SWT.Selection, event -> {
      MessageBox box = new MessageBox(dialog, SWT.ICON_INFORMATION | SWT.OK);
      box.setText("Help");
      box.setMessage(helpTopic.getTitle());
      box.open();
    });
    Button ok = button(dialog, "OK");
    // The order matters: the controls are written into the settings before commit makes them take
    // effect and refresh shows them. Cancel skips all three, so its edits are dropped.
    ok.addListener(SWT.Selection, event -> {
      page.storeSettings();
      page.commit(true);
      page.refresh();
      dialog.close();
    });
    button(dialog, "Cancel").addListener(SWT.Selection, event -> dialog.close());
    // Pressing Enter in the dialog triggers OK.
    dialog.setDefaultButton(ok);
    FocusOrder focusOrder = new FocusOrder();
    page.initFocusOrder(focusOrder);
    page.loadSettings();
    dialog.pack();
    dialog.open();
    List<Control> controls = focusOrder.getControls();
    if (!controls.isEmpty()) {
      controls.get(0).setFocus();
    }
    Dialogs.runModal(dialog);
  }

  private static Button button(Shell dialog, String text) {
    Button button = new Button(dialog, SWT.PUSH);
    button.setText(text);
    return button;
  }
}
