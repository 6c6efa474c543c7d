/*
 * Maps submodule paths to statuses kept from an earlier check. Putting a path again replaces its
 * status, and getStatus answers null for a path that was never put.
 */
package norterex;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * Submodule statuses kept from an earlier check, by path.
 */
public final class SubmoduleStatusCache {

  private final Map<RepoPath, SubmoduleStatus> statuses = new HashMap<>();

  public void put(RepoPath path, SubmoduleStatus status) {
    statuses.put(path, status);
  }

  /**
   * Returns the map's live key set: later puts show up in it, and removing a path from it drops
   * that path's status.
   */
  public Set<RepoPath> getPaths() {
    return statuses.keySet();
  }

  @Nullable
  public SubmoduleStatus getStatus(RepoPath path) {
    return statuses.get(path);
  }
}
