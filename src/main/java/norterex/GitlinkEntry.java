package norterex;

import org.eclipse.jgit.lib.ObjectId;

/**
 * An index entry that records a submodule's commit.
 */
public final class GitlinkEntry {

  private final RepoPath path;
  private final ObjectId commitId;

  public GitlinkEntry(RepoPath path, ObjectId commitId) {
    this.path = path;
    this.commitId = commitId;
  }

  public RepoPath getPath() {
    return path;
  }

  public ObjectId getCommitId() {
    return commitId;
  }
}
