package norterex;

/**
 * Thrown when a CancelMonitor asks a running operation to stop.
 */
public class CancelledException extends Exception {

  public CancelledException() {
    super("Cancelled");
  }
}
