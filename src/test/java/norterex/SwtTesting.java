package norterex;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;

/**
 * Finds the controls of a window and presses its buttons as a user would.
 */
final class SwtTesting {

  private SwtTesting() {
  }

  static List<Control> all(Composite parent) {
    List<Control> controls = new ArrayList<>();
    for (Control child : parent.getChildren()) {
      controls.add(child);
      if (child instanceof Composite composite) {
        controls.addAll(all(composite));
      }
    }
    return controls;
  }

  static Button button(Composite parent, String text) {
    return (Button) all(parent).stream().filter(c -> c instanceof Button b && text.equals(b.getText())).findFirst().orElseThrow();
  }

  /**
   * Clicks the button with this text; a check box changes its state first.
   */
  static void press(Composite parent, String text) {
    Button button = button(parent, text);
    if ((button.getStyle() & SWT.CHECK) != 0) {
      button.setSelection(!button.getSelection());
    }
    button.notifyListeners(SWT.Selection, new Event());
  }
}
