package norterex;

/**
 * Follows a background task; the user may cancel it.
 */
public final class ProgressMonitor implements CancelMonitor {

  private volatile boolean cancelled;

  public void cancel() {
    cancelled = true;
  }

  @Override
  public boolean isCancelled() {
    return cancelled;
  }
}
