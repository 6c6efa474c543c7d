package norterex;

import java.io.File;
import java.io.IOException;

import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.storage.file.FileRepositoryBuilder;
import org.jetbrains.annotations.Nullable;

/**
 * Names of the files git keeps in a work tree, and the files of one repository.
 */
public final class FileNames {

  public static final File GITIGNORE = new File(".gitignore");

  private final File workTree;
  private Repository repository;
  private IndexStatus index;

  public FileNames(File workTree) {
    this.workTree = workTree;
  }

  /**
   * The ".git" directory or file of a work tree, or null when it has none.
   */
  @Nullable
  public static File findGitDir(File workTree) {
    File gitDir = new File(workTree, ".git");
    return gitDir.exists() ? gitDir : null;
  }

  public File getWorkTree() {
    return workTree;
  }

  /**
   * Fails when the work tree no longer holds a repository.
   */
  public void validate() {
    Checks.check(findGitDir(workTree) != null);
  }

  public synchronized Repository getRepository() {
    if (repository == null) {
      try {
        repository = new FileRepositoryBuilder().setWorkTree(workTree).setMustExist(true).build();
      } catch (IOException e) {
        throw new IllegalStateException("No repository in " + workTree, e);
      }
    }
    return repository;
  }

  /**
   * The index, read again when reload is set; null when the repository has no index file.
   */
  @Nullable
  public synchronized IndexStatus getIndex(boolean reload) {
    if (!new File(getRepository().getDirectory(), "index").isFile()) {
      return null;
    }
    if (index == null || reload) {
      index = new IndexStatus(getRepository());
    }
    return index;
  }
}
