/*
 * A set of repository paths that normalizes every path before adding or testing it, so paths that
 * the normalizer maps to one form count as one entry.
 */
package norterex;

import java.util.HashSet;
import java.util.Set;

/**
 * A set of paths compared in their normalized form.
 */
public final class PathSet {

  private final PathNormalizer normalizer;
  private final Set<RepoPath> set = new HashSet<>();

  public PathSet(PathNormalizer normalizer) {
    this.normalizer = normalizer;
  }

  public void add(RepoPath path) {
    set.add(normalizer.normalize(path));
  }

  public boolean contains(RepoPath path) {
    return set.contains(normalizer.normalize(path));
  }
}
