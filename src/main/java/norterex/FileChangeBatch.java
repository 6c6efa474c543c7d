package norterex;

import java.io.File;
import java.util.Collection;

/**
 * Changes found in one directory, for example by a refresh that compared it with what it held
 * before.
 */
public final class FileChangeBatch {

  private final File root;
  private final Collection<FileChangeEntry> entries;

  public FileChangeBatch(File root, Collection<FileChangeEntry> entries) {
    this.root = root;
    this.entries = entries;
  }

  public File getRoot() {
    return root;
  }

  public Collection<FileChangeEntry> getEntries() {
    return entries;
  }
}
