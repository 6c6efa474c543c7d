/*
 * Holds a possibly null SVN repository and a push flag, both fixed at construction.
 */
package norterex;

import org.jetbrains.annotations.Nullable;

/**
 * What a git-svn branch knows of its SVN side.
 */
public final class SvnInfo {

  private final SvnRepositoryInfo repository;
  private final boolean canPush;

  public SvnInfo(@Nullable SvnRepositoryInfo repository, boolean canPush) {
    this.repository = repository;
    this.canPush = canPush;
  }

  /**
   * Callers must handle null here before using the repository.
   */
  @Nullable
  public SvnRepositoryInfo getSvnRepository() {
    return repository;
  }

  public boolean canPush() {
    return canPush;
  }
}
