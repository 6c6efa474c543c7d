/*
 * Supplies the file given at construction, such as the stop marker passed in by
 * FileChangeMonitor.watch. getFile throws IllegalStateException when that file is null, and get
 * returns the same file through getFile.
 */
package norterex;

import java.io.File;

class FileSupplier implements norterex.Supplier {
  final File file;
  final FileChangeMonitor monitor;

  FileSupplier(FileChangeMonitor monitor, File file) {
    this.monitor = monitor;
    this.file = file;
  }

  public File getFile() {
    File result = file;
    if (result == null) {
      throw new IllegalStateException(String.format("@NotNull method must not return null"));
    }
    return result;
  }

  @Override
  public Object get() {
    File result = getFile();
    if (result == null) {
      throw new IllegalStateException(String.format("@NotNull method must not return null"));
    }
    return result;
  }
}
