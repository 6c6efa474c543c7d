package norterex;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A path relative to a repository root, with "/" separators and no leading or trailing slash. The
 * root is the empty path.
 */
public final class RepoPath {

  public static final RepoPath EMPTY = new RepoPath("");

  private final String path;

  private RepoPath(String path) {
    this.path = path;
  }

  /**
   * Drops empty and "." segments; returns null for a path that leaves the root with "..".
   */
  @Nullable
  public static RepoPath parse(@NotNull String text) {
    StringBuilder sb = new StringBuilder();
    for (String segment : text.split("/")) {
      if (segment.isEmpty() || segment.equals(".")) {
        continue;
      }
      if (segment.equals("..")) {
        return null;
      }
      if (sb.length() > 0) {
        sb.append('/');
      }
      sb.append(segment);
    }
    return sb.length() == 0 ? EMPTY : new RepoPath(sb.toString());
  }

  @NotNull
  public static RepoPath resolve(@NotNull RepoPath parent, @NotNull String child) {
    return (RepoPath) Checks.notNull(parse(parent.path + "/" + child));
  }

  @NotNull
  public static RepoPath resolve(@NotNull RepoPath parent, @NotNull RepoPath child) {
    return resolve(parent, child.path);
  }

  public boolean isRoot() {
    return path.isEmpty();
  }

  @NotNull
  public String toPathString() {
    return path;
  }

  /**
   * The first segment: "a" for "a/b/c".
   */
  public RepoPath getFirstSegment() {
    int index = path.indexOf('/');
    return index < 0 ? this : new RepoPath(path.substring(0, index));
  }

  @Nullable
  public RepoPath getParent() {
    if (isRoot()) {
      return null;
    }
    int index = path.lastIndexOf('/');
    return index < 0 ? EMPTY : new RepoPath(path.substring(0, index));
  }

  /**
   * This path relative to base: "a/b/c" relative to "a" is "b/c", and base itself gives the root.
   * Returns null when this path does not lie in base.
   */
  @Nullable
  public RepoPath relativize(@NotNull RepoPath base) {
    if (base.isRoot()) {
      return this;
    }
    if (path.equals(base.path)) {
      return EMPTY;
    }
    return path.startsWith(base.path + "/") ? new RepoPath(path.substring(base.path.length() + 1)) : null;
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof RepoPath && ((RepoPath) obj).path.equals(path);
  }

  @Override
  public int hashCode() {
    return path.hashCode();
  }

  @Override
  public String toString() {
    return path;
  }
}
