/*
 * A FormField made through a static factory that exposes its value as text. getText and setText
 * only forward to getValue and setValue.
 */
package norterex;

import org.eclipse.swt.widgets.Composite;

public final class LabeledText extends FormField {

  private LabeledText(String label, Composite parent) {
    super(label, parent);
  }

  public static LabeledText create(String label, Composite parent) {
    return new LabeledText(label, parent);
  }

  /**
   * Null while the field is empty.
   */
  public String getText() {
    return getValue();
  }

  public void setText(String value) {
    setValue(value);
  }
}
