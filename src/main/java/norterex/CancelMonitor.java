package norterex;

public interface CancelMonitor {

  /**
   * A monitor that is never cancelled.
   */
  CancelMonitor NONE = () -> false;

  boolean isCancelled();
}
