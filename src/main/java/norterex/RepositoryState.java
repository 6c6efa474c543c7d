package norterex;

import org.eclipse.jgit.lib.Config;
import org.jetbrains.annotations.Nullable;

/**
 * What a repository's configuration says about its branches.
 */
public final class RepositoryState {

  private final Config config;

  public RepositoryState(Config config) {
    this.config = config;
  }

  public BranchConfig getBranchConfig() {
    return new BranchConfig(config);
  }

  public record BranchConfig(Config config) {

    /**
     * The ref a local branch is configured to track, or null.
     */
    @Nullable
    public String findBranch(GitRef branch) {
      return config.getString("branch", branch.getName(), "merge");
    }
  }
}
