/*
 * Wraps one SWT check button in a fill-laid composite and tells each registered listener, with a
 * new event naming this field, whenever the state changes, whether by a click or by setSelected.
 */
package norterex;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * A check box with its text. Its listeners hear every change, also those made by setSelected.
 */
public final class CheckBoxField extends Composite {

  private final Button button;
  /**
   * Copy-on-write, so a listener may add another during notification without a
   * ConcurrentModificationException; the one added is not called in that round.
   */
  private final List<ValueChangeListener> listeners = new CopyOnWriteArrayList<>();

  public CheckBoxField(String text, Composite parent) {
    super(parent, SWT.NONE);
    setLayout(new FillLayout());
    button = new Button(this, SWT.CHECK);
    button.setText(text);
    button.addListener(SWT.Selection, event -> fireChanged());
  }

  public boolean isSelected() {
    return button.getSelection();
  }

  public void setSelected(boolean selected) {
    // An unchanged value fires nothing, so setting the same state twice notifies only once.
    if (selected != button.getSelection()) {
      button.setSelection(selected);
      fireChanged();
    }
  }

  public void addChangeListener(ValueChangeListener listener) {
    listeners.add(listener);
  }

  public void registerFocus(FocusOrder focusOrder) {
    focusOrder.add(button);
  }

  private void fireChanged() {
    for (ValueChangeListener listener : listeners) {
      listener.valueChanged(new ValueChangeEvent(this));
    }
  }
}
