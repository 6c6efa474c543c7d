package norterex;

/**
 * The state of a directory: how much of it was listed.
 */
public final class DirectoryStatusEntry {

  private final RepoPath path;
  private final ListingMode mode;

  public DirectoryStatusEntry(RepoPath path, ListingMode mode) {
    this.path = path;
    this.mode = mode;
  }

  public RepoPath getPath() {
    return path;
  }

  @Override
  public String toString() {
    return path + " (" + mode + ")";
  }
}
