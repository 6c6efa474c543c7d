package norterex;

import org.jetbrains.annotations.Nullable;

/**
 * One submodule of .gitmodules.
 */
public final class SubmoduleEntry {

  private final RepoPath path;
  private final String ignore;
  private final boolean initialized;

  public SubmoduleEntry(RepoPath path, @Nullable String ignore, boolean initialized) {
    this.path = path;
    this.ignore = ignore;
    this.initialized = initialized;
  }

  public RepoPath getPath() {
    return path;
  }

  /**
   * The "ignore" setting (none, untracked, dirty or all), or null.
   */
  @Nullable
  public String getIgnore() {
    return ignore;
  }

  /**
   * Whether "git submodule init" registered it in the repository's configuration.
   */
  public boolean isInitialized() {
    return initialized;
  }
}
