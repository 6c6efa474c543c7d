/*
 * Shows a bordered blank label as a color swatch beside a text label; a mouse-up on the swatch
 * opens the SWT color dialog seeded with the current color, and a chosen color replaces it and
 * repaints the swatch.
 */
package norterex;

import com.syntevo.q.gui.RgbColor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * A labelled color swatch; clicking the swatch opens the color dialog.
 */
public final class ColorPicker {

  private final Composite control;
  private final Label swatch;
  /**
   * Null until setColor or a choice sets it; null leaves the swatch with its default background.
   */
  private RgbColor color;

  public ColorPicker(String label, Composite parent) {
    control = new Composite(parent, SWT.NONE);
    control.setLayout(new RowLayout());
    swatch = new Label(control, SWT.BORDER);
    // The spaces give the swatch a visible width, since a label is sized to its text.
    swatch.setText("      ");
    new Label(control, SWT.NONE).setText(label);
    swatch.addListener(SWT.MouseUp, event -> choose());
  }

  public Control getControl() {
    return control;
  }

  public RgbColor getColor() {
    return color;
  }

  public void setColor(RgbColor color) {
    this.color = color;
    swatch.setBackground(color == null ? null : new Color(color.red(), color.green(), color.blue()));
  }

  public void setEnabled(boolean enabled) {
    control.setEnabled(enabled);
    // Children are switched as well, so both labels follow the enabled state.
    for (Control child : control.getChildren()) {
      child.setEnabled(enabled);
    }
  }

  private void choose() {
    // Keeps a disabled picker from opening the dialog.
    if (!control.isEnabled()) {
      return;
    }
    ColorDialog dialog = new ColorDialog(control.getShell());
    if (color != null) {
      dialog.setRGB(new RGB(color.red(), color.green(), color.blue()));
    }
    RGB chosen = dialog.open();
    // A cancelled dialog returns null and leaves the current color as it was.
    if (chosen != null) {
      setColor(new RgbColor(chosen.red, chosen.green, chosen.blue));
    }
  }
}
