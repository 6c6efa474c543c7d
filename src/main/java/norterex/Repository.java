package norterex;

import java.io.File;

/**
 * A repository as the file change monitor knows it: its work tree root.
 */
public final class Repository {

  private final File root;

  public Repository(File root) {
    this.root = root;
  }

  public File getRoot() {
    return root;
  }
}
