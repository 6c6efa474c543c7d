package norterex;

import org.jetbrains.annotations.NotNull;

/**
 * Visits the file records and directory states of a status cache.
 */
public abstract class StatusVisitor {

  private final TraversalMode mode;

  protected StatusVisitor(TraversalMode mode) {
    this.mode = mode;
  }

  public TraversalMode getMode() {
    return mode;
  }

  public abstract void visitRecord(@NotNull FileStatusEntry record);

  public abstract void visitState(@NotNull DirectoryStatusEntry state);
}
