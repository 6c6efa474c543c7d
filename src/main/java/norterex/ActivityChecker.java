package norterex;

/**
 * Tells the caller whether current app state is active or not.
 */
public interface ActivityChecker {
  /**
   * While this returns false, timer-driven reports are held back. Forced refreshes still go
   * through.
   */
  boolean isActive();
}
