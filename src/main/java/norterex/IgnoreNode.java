package norterex;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;

/**
 * One layer of ignore rules for the directory at base (null for the repository root), chained to
 * the layers above it.
 */
public abstract class IgnoreNode {

  private final RepoPath base;
  private final IgnoreNode parent;

  protected IgnoreNode(@Nullable RepoPath base, @Nullable IgnoreNode parent) {
    this.base = base;
    this.parent = parent;
  }

  @Nullable
  public RepoPath getBase() {
    return base;
  }

  @Nullable
  public IgnoreNode getParent() {
    return parent;
  }

  /**
   * The layer for the directory at path, with parent above it, or null when it has no rules.
   */
  protected abstract IgnoreNode loadChild(RepoPath path, IgnoreNode parent) throws IOException;
}
