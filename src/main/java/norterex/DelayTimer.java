package norterex;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Calls onTimeout once, delay milliseconds after the last start.
 */
public abstract class DelayTimer {

  private final long delay;
  private final ScheduledThreadPoolExecutor executor;
  private ScheduledFuture<?> pending;
  private long starts;

  protected DelayTimer(long delay, boolean daemon) {
    this.delay = delay;
    this.executor = new ScheduledThreadPoolExecutor(1, runnable -> {
      Thread thread = new Thread(runnable, "DelayTimer");
      thread.setDaemon(daemon);
      return thread;
    });
    // An idle timer holds no thread, so a non-daemon timer does not keep the VM alive.
    executor.setKeepAliveTime(1, TimeUnit.SECONDS);
    executor.allowCoreThreadTimeOut(true);
  }

  protected abstract void onTimeout();

  /**
   * Starts the delay again when it is already running.
   */
  public synchronized void start() {
    if (pending != null) {
      pending.cancel(false);
    }
    long start = ++starts;
    pending = executor.schedule(() -> fire(start), delay, TimeUnit.MILLISECONDS);
  }

  public synchronized boolean isRunning() {
    return pending != null;
  }

  private void fire(long start) {
    synchronized (this) {
      if (start != starts) {
        return;
      }
      pending = null;
    }
    onTimeout();
  }
}
