/*
 * Builds a vertical column of push buttons for a list editor and routes the Add, Edit and Remove
 * buttons into handle. A default selection on the table, which SWT fires on double-click or Enter,
 * also goes to handle. handle acts on the table model's current selection through the host. Add
 * passes a sink that appends to the host's ItemList. Edit asks the table model to refresh when
 * done. Remove takes the item out of the ItemList directly.
 */
package norterex;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The Add, Edit and Remove buttons of a list editor, and what they do to its model.
 */
public final class ListEditorControls {

  private final TableModel model;
  private final ListEditorHost host;
  private final ListEditorParent parent;

  public ListEditorControls(TableModel model, ListEditorHost host) {
    this.model = model;
    this.host = host;
    // Wraps the table control so the host can reach its shell for dialogs.
    this.parent = new ListEditorParent(model.getTable().getControl());
    // Treated like the Edit button.
    model.getTable().getControl().addListener(SWT.DefaultSelection, event -> handle(ListEvent.EDIT));
  }

  /**
   * The buttons, followed by one for each further action.
   */
  public Control create(List<UiAction> actions, Composite composite) {
    Composite buttons = new Composite(composite, SWT.NONE);
    // Vertical FillLayout stacks the buttons and gives them equal size.
    buttons.setLayout(new FillLayout(SWT.VERTICAL));
    button(buttons, "Add...", () -> handle(ListEvent.ADD));
    button(buttons, "Edit...", () -> handle(ListEvent.EDIT));
    button(buttons, "Remove", () -> handle(ListEvent.REMOVE));
    for (UiAction action : actions) {
      // Further actions come after the three fixed buttons, in list order.
      ButtonFactory.create(action, buttons);
    }
    return buttons;
  }

  private static void button(Composite parent, String text, Runnable action) {
    Button button = new Button(parent, SWT.PUSH);
    button.setText(text);
    button.addListener(SWT.Selection, event -> action.run());
  }

  public void handle(ListEvent event) {
    // Read once before branching. Edit and Remove do nothing without a selection; Add ignores it.
    Object selected = model.getSelected();
    if (event == ListEvent.ADD) {
      // Starts from a null value. The sink appends the new item to the ItemList, whose listener
      // then hears it.
      host.addItem(parent, null, item -> host.getModel().add(item));
    } else if (event == ListEvent.EDIT && selected != null) {
      // The item is edited in place, so only the table model needs a refresh.
      host.editItem(selected, parent, model::refresh);
    } else if (event == ListEvent.REMOVE && selected != null) {
      // Removes the first item equal to the selection; AbstractList routes this through
      // remove(int), so the listener fires.
      host.getModel().remove(selected);
    }
  }
}
