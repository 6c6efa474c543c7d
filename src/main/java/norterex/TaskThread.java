package norterex;

import org.eclipse.swt.widgets.Display;

/**
 * Runs background tasks, each on a thread of its own.
 */
public final class TaskThread {

  public void start(BackgroundTask task) {
    Object context = Display.getCurrent() != null ? Display.getCurrent() : this;
    Thread thread = new Thread(() -> task.run(context, TaskStatus.RUNNING, this, new ProgressMonitor()), "Background task");
    thread.setDaemon(true);
    thread.start();
  }
}
