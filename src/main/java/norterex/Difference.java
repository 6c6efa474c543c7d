package norterex;

/**
 * Why an index entry and the work tree differ.
 */
public final class Difference {

  private final RepoPath path;
  private final String reason;

  public Difference(RepoPath path, String reason) {
    this.path = path;
    this.reason = reason;
  }

  @Override
  public String toString() {
    return path + ": " + reason;
  }
}
