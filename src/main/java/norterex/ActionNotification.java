package norterex;

import com.syntevo.common.gui.StyledText;

/**
 * A notification about a subject that offers to run a process on it.
 */
public abstract class ActionNotification {

  final Object subject;
  final TaskThread processRunner = new TaskThread();
  private volatile NotificationAction shownAction;
  private volatile boolean completed;

  protected ActionNotification(Object subject) {
    this.subject = subject;
  }

  /**
   * Writes what the notification is about and returns the text of its action's link.
   */
  protected abstract String describe(Object subject, StyledText text);

  /**
   * Runs the process; false when it did not get done and the notification should stay.
   */
  protected abstract boolean execute(Object subject, ProgressMonitor monitor) throws OperationFailedException;

  public void show(NotificationAction action) {
    shownAction = action;
  }

  public void dismiss() {
    shownAction = null;
  }

  public void complete() {
    completed = true;
    shownAction = null;
  }

  /**
   * The action the notification is shown with, or null while it is not shown.
   */
  public NotificationAction getShownAction() {
    return shownAction;
  }

  public boolean isCompleted() {
    return completed;
  }
}
