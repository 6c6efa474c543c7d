package norterex;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * A list control with its buttons beside it.
 */
public final class ListEditorParent {

  private final Control list;

  ListEditorParent(Control list) {
    this.list = list;
  }

  /**
   * Lays out the list and its buttons, which share one parent, side by side.
   */
  public static ListEditorParent attach(Control list, Control buttons) {
    list.getParent().setLayout(new GridLayout(2, false));
    if (list.getLayoutData() == null) {
      list.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    }
    buttons.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, false, false));
    return new ListEditorParent(list);
  }

  public Shell getShell() {
    return list.getShell();
  }
}
