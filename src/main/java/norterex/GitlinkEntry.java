package norterex;

/**
 * An index entry that records a submodule's commit.
 */
public final class GitlinkEntry {

  private final RepoPath path;

  public GitlinkEntry(RepoPath path) {
    this.path = path;
  }

  public RepoPath getPath() {
    return path;
  }
}
