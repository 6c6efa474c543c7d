package norterex;

/**
 * Lets detail lines be created only by BranchRow.
 */
final class BranchRowAccess {

  private BranchRowAccess() {
  }
}
