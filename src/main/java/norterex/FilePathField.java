/*
 * Pairs a PathTextBox with a "..." push button on the same parent. Pressing the button opens a
 * file dialog set up by the given FileFilters and writes the chosen file into the text box. The
 * text box holds the value, so getFile, setFile and clear all go through it.
 */
package norterex;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;

/**
 * A path field with a button that chooses the file in a file dialog.
 */
public final class FilePathField {

  private final PathTextBox text;
  private final Button button;

  private FilePathField(String label, FileFilters filters, Composite parent) {
    text = new PathTextBox(label, parent);
    button = new Button(parent, SWT.PUSH);
    button.setText("...");
    button.addListener(SWT.Selection, event -> {
      FileDialog dialog = new FileDialog(parent.getShell(), SWT.OPEN);
      filters.applyTo(dialog);
      String chosen = dialog.open();
      // open returns null when the dialog is cancelled, so the current path stays unchanged.
      if (chosen != null) {
        setFile(new File(chosen));
      }
    });
  }

  /**
   * The options are applied after construction and passed on to the text box.
   */
  public static FilePathField create(String label, FileFilters filters, AbstractEditor.FieldOptions options, Composite parent) {
    FilePathField field = new FilePathField(label, filters, parent);
    field.setOptions(options);
    return field;
  }

  public PathTextBox getText() {
    return text;
  }

  public Button getButton() {
    return button;
  }

  public File getFile() {
    return text.getFile();
  }

  public void setFile(File file) {
    text.setFile(file);
  }

  public void clear() {
    text.setFile(null);
  }

  public void setOptions(AbstractEditor.FieldOptions options) {
    text.setOptions(options);
  }
}
