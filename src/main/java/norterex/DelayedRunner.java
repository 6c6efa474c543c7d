package norterex;

import org.eclipse.swt.widgets.Display;

/**
 * Runs the last scheduled runnable on the UI thread once delay milliseconds passed without another
 * being scheduled.
 */
public final class DelayedRunner {

  private final int delay;
  private Runnable pending;

  public DelayedRunner(int delay) {
    this.delay = delay;
  }

  public void schedule(Runnable runnable) {
    Display display = Display.getCurrent();
    if (pending != null) {
      display.timerExec(-1, pending);
    }
    pending = () -> {
      pending = null;
      runnable.run();
    };
    display.timerExec(delay, pending);
  }
}
