package norterex;

import org.jetbrains.annotations.Nullable;

/**
 * A repository's state at one moment, as a context hands it out.
 */
public interface RepositorySnapshot {

  CommitState getCommitState();

  RepositoryInfo getRepositoryInfo();

  @Nullable
  RepositoryConfig loadConfig(boolean reload);

  @Nullable
  RefsModel getRefsModel();

  interface CommitState {
    @Nullable
    CommitModel getCurrentCommit();
  }

  interface RepositoryInfo {
    @Nullable
    RepositoryModel getRepositoryModel();
  }
}
