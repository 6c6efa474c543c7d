package norterex;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Control;

/**
 * The order in which controls take the focus; a child order stands for its controls in place.
 */
public final class FocusOrder {

  private final List<Object> items = new ArrayList<>();

  public void add(Control control) {
    items.add(control);
  }

  public FocusOrder createChild() {
    FocusOrder child = new FocusOrder();
    items.add(child);
    return child;
  }

  public List<Control> getControls() {
    List<Control> controls = new ArrayList<>();
    for (Object item : items) {
      if (item instanceof FocusOrder child) {
        controls.addAll(child.getControls());
      } else {
        controls.add((Control) item);
      }
    }
    return controls;
  }
}
