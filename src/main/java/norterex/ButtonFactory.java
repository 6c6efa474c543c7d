package norterex;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public final class ButtonFactory {

  private ButtonFactory() {
  }

  /**
   * A push button labelled with the action's label that performs it when pressed.
   */
  public static Button create(UiAction action, Composite parent) {
    Button button = new Button(parent, SWT.PUSH);
    button.setText(action.getLabel());
    button.addListener(SWT.Selection, event -> action.perform());
    return button;
  }
}
