package norterex;

import java.io.File;

/**
 * One event of a FileWatcher: a file and what happened to it.
 */
public final class FileEvent {

  private final File path;
  private final ChangeKind change;

  public FileEvent(File path, ChangeKind change) {
    this.path = path;
    this.change = change;
  }

  public File getPath() {
    return path;
  }

  public ChangeKind getChange() {
    return change;
  }
}
