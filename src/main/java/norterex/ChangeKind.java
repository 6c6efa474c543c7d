package norterex;

import org.jetbrains.annotations.Nullable;

public enum ChangeKind {
  CREATED,
  CHANGED,
  DELETED;

  /**
   * One kind for two events on the same file, in the order they happened: a file created and then
   * changed is still created, one deleted and created again is changed, otherwise the later wins.
   */
  public static ChangeKind merge(@Nullable ChangeKind earlier, ChangeKind later) {
    if (earlier == CREATED && later == CHANGED) {
      return CREATED;
    }
    if (earlier == DELETED && later == CREATED) {
      return CHANGED;
    }
    return later;
  }
}
