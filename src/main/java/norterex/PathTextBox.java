package norterex;

import java.io.File;

import org.eclipse.swt.widgets.Composite;

/**
 * A field for a file path.
 */
public final class PathTextBox extends FormField {

  PathTextBox(String label, Composite parent) {
    super(label, parent);
  }

  /**
   * Makes the field ready for typing a path: wide enough for one, with the cursor at its end.
   */
  public void prepare() {
    ((org.eclipse.swt.layout.GridData) text.getLayoutData()).widthHint = 300;
    text.setSelection(text.getCharCount());
  }

  File getFile() {
    String path = getValue();
    return path == null ? null : new File(path);
  }

  void setFile(File file) {
    setValue(file == null ? null : file.getPath());
  }
}
