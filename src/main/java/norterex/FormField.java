/*
 * Builds a two-column grid of a label and a single-line bordered text inside its own composite.
 * Each SWT Modify event of the text goes first to the field listeners, then to the fieldChanged
 * method of the editor options.
 */
package norterex;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * A labelled text field of an editor dialog. Its text reads as null while empty; its listeners,
 * and the editor its options name, hear every change.
 */
public abstract class FormField extends Composite {

  final Text text;
  /**
   * Copy-on-write, so a listener may add further listeners while being notified; the running pass
   * keeps its snapshot.
   */
  private final List<FieldListener> listeners = new CopyOnWriteArrayList<>();
  private AbstractEditor.FieldOptions options;

  protected FormField(String label, Composite parent) {
    super(parent, SWT.NONE);
    setLayout(new GridLayout(2, false));
    new Label(this, SWT.NONE).setText(label);
    text = new Text(this, SWT.BORDER | SWT.SINGLE);
    text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
    // SWT fires Modify for programmatic setText as well, so setValue also notifies listeners and
    // the editor.
    text.addListener(SWT.Modify, event -> changed());
  }

  public void setOptions(AbstractEditor.FieldOptions options) {
    this.options = options;
  }

  public void addListener(FieldListener listener) {
    listeners.add(listener);
  }

  String getValue() {
    return Html.emptyToNull(text.getText());
  }

  void setValue(String value) {
    text.setText(Html.nullToEmpty(value));
  }

  private void changed() {
    for (FieldListener listener : listeners) {
      listener.onChange(this);
    }
    // options stays null until setOptions is called; until then only the listeners hear of
    // changes.
    if (options != null) {
      options.fieldChanged();
    }
  }
}
