package norterex;

/**
 * A ref together with the commit it points to.
 */
public final class RefNode {

  private final GitRef ref;
  private final CommitInfo headCommit;

  public RefNode(GitRef ref, CommitInfo headCommit) {
    this.ref = ref;
    this.headCommit = headCommit;
  }

  public GitRef getGitRef() {
    return ref;
  }

  public CommitInfo getHeadCommit() {
    return headCommit;
  }

  @Override
  public String toString() {
    return ref.toString();
  }
}
