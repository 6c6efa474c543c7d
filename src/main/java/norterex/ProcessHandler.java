/*
 * The background task started by PerformAction.confirm. It runs the notification's operation and,
 * depending on the outcome, shows an error, shows the notification again or completes it.
 */
package norterex;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class ProcessHandler implements BackgroundTask {

  private static final AppLogger LOG = Logs.getLogger("norterex.notifications");

  final NotificationAction parent;

  final PerformAction owner;

  ProcessHandler(PerformAction owner, NotificationAction parent) {
    this.owner = owner;
    this.parent = parent;
  }

  @Override
  @Nullable
  public TaskResult run(@NotNull Object ctx, @NotNull TaskStatus status, @NotNull TaskThread thread, @NotNull ProgressMonitor monitor) {
    boolean result;
    try {
      // Passes the owner's subject and the monitor to execute.
      result = owner.owner.execute(owner.owner.subject, monitor);
    } catch (OperationFailedException e) {
      // The failure is both logged and shown in an error dialog, and nothing further is done.
      LOG.error(e.getMessage(), e);
      ErrorDialogs.showError(e, false, monitor);
      return null;
    }
    // On false the notification is shown again with the parent action; on true it is completed.
    // run returns null in every case.
    if (!result) {
      owner.owner.show(parent);
      return null;
    }
    owner.owner.complete();
    return null;
  }

}
