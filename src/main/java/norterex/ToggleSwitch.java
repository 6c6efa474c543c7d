/*
 * A composite that shows a label and two radio buttons and reports the choice as the boolean
 * "second is selected". The secondSelected field holds the last value reported; fireChanged
 * compares it with the second button and notifies listeners only when the two differ. create sets
 * the buttons and this field together, so building a switch notifies no one.
 */
package norterex;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * A labelled choice between two values. Its listeners hear every change, also those made by
 * setSecondSelected.
 */
public final class ToggleSwitch extends Composite {

  private final Button first;
  private final Button second;
  /**
   * A copy-on-write list lets a listener add another listener while an event is being sent,
   * without failing the loop.
   */
  private final List<ValueChangeListener> listeners = new CopyOnWriteArrayList<>();
  private boolean secondSelected;

  private ToggleSwitch(String label, String firstText, String secondText, Composite parent) {
    super(parent, SWT.NONE);
    setLayout(new RowLayout());
    new Label(this, SWT.NONE).setText(label);
    first = new Button(this, SWT.RADIO);
    first.setText(firstText);
    second = new Button(this, SWT.RADIO);
    second.setText(secondText);
    // SWT sends a selection event to a radio button both when it gains and when it loses the
    // selection, so a listener on the second button alone sees changes in both directions.
    second.addListener(SWT.Selection, event -> fireChanged());
  }

  public static ToggleSwitch create(String label, String firstText, String secondText, boolean secondSelected, Composite parent) {
    ToggleSwitch toggle = new ToggleSwitch(label, firstText, secondText, parent);
    toggle.first.setSelection(!secondSelected);
    toggle.second.setSelection(secondSelected);
    // Setting the field to the initial value keeps fireChanged from treating the first event as a
    // change; otherwise, starting on the second choice would report a change nobody made.
    toggle.secondSelected = secondSelected;
    return toggle;
  }

  public boolean isSecondSelected() {
    // Reads the button rather than the field, so the value is current even before fireChanged has
    // run.
    return second.getSelection();
  }

  public void setSecondSelected(boolean selected) {
    if (selected != second.getSelection()) {
      first.setSelection(!selected);
      second.setSelection(selected);
      // fireChanged updates the field and notifies listeners, so changes made in code reach
      // listeners just as clicks do.
      fireChanged();
    }
  }

  public void addChangeListener(ValueChangeListener listener) {
    listeners.add(listener);
  }

  /**
   * Tells the listeners only when the value changed: GTK also sends a selection event for a click
   * on the button already selected.
   */
  private void fireChanged() {
    if (second.getSelection() == secondSelected) {
      return;
    }
    // The field is updated before listeners run, so a listener that asks for the value or sets it
    // again sees the new state and does not trigger a second notice.
    secondSelected = second.getSelection();
    for (ValueChangeListener listener : listeners) {
      listener.valueChanged(new ValueChangeEvent(this));
    }
  }
}
