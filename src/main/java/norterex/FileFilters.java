/*
 * Sets up an SWT file dialog's title and its two filter entries; FilePathField applies it each
 * time its button opens a dialog.
 */
package norterex;

import org.eclipse.swt.widgets.FileDialog;

/**
 * What a file dialog offers: one filter, then all files.
 */
public final class FileFilters {

  private final ExtensionFilter filter;
  private final FileDialogTitle title;
  private final String allFilesName;

  private FileFilters(ExtensionFilter filter, FileDialogTitle title, String allFilesName) {
    this.filter = filter;
    this.title = title;
    this.allFilesName = allFilesName;
  }

  public static FileFilters of(ExtensionFilter filter, FileDialogTitle title, String allFilesName) {
    return new FileFilters(filter, title, allFilesName);
  }

  void applyTo(FileDialog dialog) {
    dialog.setText(title.title());
    // Names and extensions pair up by index, e.g. "Dictionaries (*.dic)" filters by "*.dic", and
    // the second entry shows allFilesName and matches "*".
    dialog.setFilterNames(new String[] {filter.name() + " (" + filter.pattern() + ")", allFilesName});
    dialog.setFilterExtensions(new String[] {filter.pattern(), "*"});
  }
}
