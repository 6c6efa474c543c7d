package norterex;

import java.io.File;

/**
 * One entry of a FileChangeBatch: a file of the batch's directory, named by its node.
 */
public final class FileChangeEntry {

  private final File node;
  private final ChangeKind change;
  private final boolean ignored;

  public FileChangeEntry(File node, ChangeKind change, boolean ignored) {
    this.node = node;
    this.change = change;
    this.ignored = ignored;
  }

  public File getNode() {
    return node;
  }

  public ChangeKind getChange() {
    return change;
  }

  public boolean isIgnored() {
    return ignored;
  }
}
