package norterex;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A map whose keys are compared in their normalized form.
 */
public final class PathMap {

  private final PathNormalizer normalizer;
  private final Map<RepoPath, Object> map = new HashMap<>();

  public PathMap(PathNormalizer normalizer) {
    this.normalizer = normalizer;
  }

  public void put(RepoPath key, Object value) {
    map.put(normalizer.normalize(key), value);
  }

  public Object get(RepoPath key) {
    return map.get(normalizer.normalize(key));
  }

  public boolean containsKey(RepoPath key) {
    return map.containsKey(normalizer.normalize(key));
  }

  public boolean isEmpty() {
    return map.isEmpty();
  }

  /**
   * The keys in their normalized form.
   */
  public Set<RepoPath> keys() {
    return map.keySet();
  }
}
