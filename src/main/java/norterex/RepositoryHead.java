/*
 * Combines a FileNames object with an index status, taking the work tree root and the
 * configuration from the first and returning the index as given.
 */
package norterex;

import java.io.File;

import org.eclipse.jgit.lib.Config;

/**
 * The checked-out state of a repository: its work tree, configuration and index.
 */
public final class RepositoryHead {

  private final FileNames repository;
  private final IndexStatus index;

  private RepositoryHead(FileNames repository, IndexStatus index) {
    this.repository = repository;
    this.index = index;
  }

  public static RepositoryHead create(FileNames repository, IndexStatus index) {
    return new RepositoryHead(repository, index);
  }

  public File getRoot() {
    return repository.getWorkTree();
  }

  public Config getConfig() {
    // The configuration is fetched from the underlying repository on every call and is not cached
    // here.
    return repository.getRepository().getConfig();
  }

  public IndexStatus getIndex() {
    return index;
  }
}
