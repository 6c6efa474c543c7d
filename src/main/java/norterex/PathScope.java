package norterex;

/**
 * The part of a repository below one directory.
 */
public final class PathScope {

  private final RepoPath root;

  public PathScope(RepoPath root) {
    this.root = root;
  }

  /**
   * Whether path lies below the root; with includeRoot the root itself counts too.
   */
  public boolean contains(RepoPath path, boolean includeRoot) {
    RepoPath relative = path.relativize(root);
    return relative != null && (includeRoot || !relative.isRoot());
  }
}
