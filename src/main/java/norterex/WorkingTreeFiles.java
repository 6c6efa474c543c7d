package norterex;

import java.io.File;

/**
 * The files of a work tree.
 */
public final class WorkingTreeFiles {

  private final File root;

  public WorkingTreeFiles(File root) {
    this.root = root;
  }

  public File getFile(RepoPath path) {
    return new File(root, path.toPathString());
  }
}
