package norterex;

import org.jetbrains.annotations.Nullable;

public interface BackgroundTask {

  /**
   * Runs on the runner's thread; context is the display the task was started from.
   */
  @Nullable
  TaskResult run(Object context, TaskStatus status, TaskThread thread, ProgressMonitor monitor);
}
