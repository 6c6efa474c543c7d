package norterex;

import org.jetbrains.annotations.Nullable;

/**
 * A ref by its full name: HEAD, a local or remote branch, a tag, or another ref below "refs/"
 * (a path ref).
 */
public final class GitRef {

  private static final String HEADS = "refs/heads/";
  private static final String REMOTES = "refs/remotes/";
  private static final String TAGS = "refs/tags/";

  private final String fullName;

  public GitRef(String fullName) {
    this.fullName = fullName;
  }

  public String getFullName() {
    return fullName;
  }

  /**
   * The name without its namespace: "main", "origin/main", "v1.0", "stash".
   */
  public String getName() {
    for (String prefix : new String[] {HEADS, REMOTES, TAGS, "refs/"}) {
      if (fullName.startsWith(prefix)) {
        return fullName.substring(prefix.length());
      }
    }
    return fullName;
  }

  public String getDisplayName() {
    return getName();
  }

  public boolean isHead() {
    return fullName.equals("HEAD");
  }

  public boolean isLocalBranch() {
    return fullName.startsWith(HEADS);
  }

  /**
   * With includeHead, a remote's HEAD counts as a remote branch too.
   */
  public boolean isRemoteBranch(boolean includeHead) {
    return fullName.startsWith(REMOTES) && (includeHead || !fullName.endsWith("/HEAD"));
  }

  public boolean isTag() {
    return fullName.startsWith(TAGS);
  }

  public boolean isPathRef() {
    return fullName.startsWith("refs/") && !isLocalBranch() && !isRemoteBranch(true) && !isTag();
  }

  /**
   * The remote of a remote branch, named by the first part of its name.
   */
  @Nullable
  public RemoteInfo getRemote() {
    return isRemoteBranch(true) ? new RemoteInfo(getName().substring(0, Math.max(0, getName().indexOf('/')))) : null;
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof GitRef && ((GitRef) obj).fullName.equals(fullName);
  }

  @Override
  public int hashCode() {
    return fullName.hashCode();
  }

  @Override
  public String toString() {
    return fullName;
  }
}
