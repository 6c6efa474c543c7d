package norterex;

import java.io.File;

import org.eclipse.jgit.util.FS;

/**
 * The file system a work tree lies on, as JGit sees it.
 */
public final class FileSystemInfo {

  private final FS fs;

  public FileSystemInfo(FS fs) {
    this.fs = fs;
  }

  public FS.Attributes getAttributes(File file) {
    return fs.getAttributes(file);
  }
}
