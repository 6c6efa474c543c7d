package norterex;

/**
 * A submodule's status as found by an earlier, full check.
 */
public final class SubmoduleStatus {

  private final SubmoduleStatusKind kind;

  public SubmoduleStatus(SubmoduleStatusKind kind) {
    this.kind = kind;
  }

  public SubmoduleStatusKind getKind() {
    return kind;
  }
}
