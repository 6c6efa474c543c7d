package norterex;

import com.sun.management.OperatingSystemMXBean;
import com.syntevo.common.gui.ShellActivationListener;
import com.syntevo.common.gui.ShellActivationTracker;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.swt.widgets.Shell;

/**
 * A bridge from low-level {@link FileWatcher} to
 * higher-level {@link ChangeHandler}.
 * This instance collects file changes from multiple sources, adds
 * throttling/backpressure mechanism to it, and fires change
 * notifications to high-level listeners.
 */
public class FileChangeMonitor implements ShellActivationListener, FileChangeListener, FileEventListener {
  /**
   * Debug messages from shouldFire go to this logger and explain why each report was held back or
   * fired.
   */
  private static final AppLogger log = Logs.getLogger("norterex.refresh.controller");

  /**
   * Event gathering mode is a state where {@link FileChangeMonitor}
   * collects new events, but the calm-down timer does not notify
   * {@link #changeHandler} about them. After entering this mode using
   * {@link #startCollecting()} caller must ensure that {@link #takeChanges()}
   * is called at some point, which will return to regular mode.
   * <p>
   * Note that in regular mode, {@link #changeHandler} is called automatically
   * once the file changes have calmed down.
   */
  private boolean collecting;
  /**
   * shouldFire compares this against lastEventTime. With 1000, a last event at t=0 allows a report
   * only from t=1001 on, unless the max delay forces one.
   */
  private static final long calmDownDelayMillis = ConfigValues.getInt(
          "fileMonitor.calmDownDelayMillis",
          100, Integer.MAX_VALUE, 1_000
  );
  /**
   * If calmdown did not happen ({@link #calmDownDelayMillis}) while at
   * the same time this much time passed since last change report,
   * force a report.
   */
  private static final long maxDelayMillis = ConfigValues.getInt(
          "fileMonitor.maxDelayMillis",
          100, Integer.MAX_VALUE, 60_000
  );
  /**
   * Maximum current system load (ratio from 0 to 1) at
   * which {@link FileChangeMonitor} will still fire change reports.
   * If system load is higher, no automatic notifications will be fired.
   */
  private static final double maxSystemLoadLimit = ConfigValues.getInt(
          "fileMonitor.maxSystemLoadLimitPercent",
          0, 100, 25
  ) / 100d;
  /**
   * All live instances, so that a single shell activation listener
   * can refresh all of them.
   * <p>
   * Note that such a refresh reports immediately,
   * regardless of the throttling logic.
   */
  final static List instances = new ArrayList();

  static {
    // Registered once, when the class is loaded. The listener walks instances, so a monitor never
    // registers itself with the tracker.
    ShellActivationTracker.addListener(new ShellRefreshListener());
  }

  private final Repository directory;
  private final FileWatcher fileWatcher;
  private final ChangeHandler changeHandler;
  private final ActivityChecker activityChecker;

  // May be null if the platform bean could not be obtained.
  private final OperatingSystemMXBean osBean;

  // Fields below are guarded by locking this object.
  private final Object lock = new Object();

  private boolean watching;

  /**
   * Time when the last event was added to {@link #pendingEvents}.
   */
  private long lastEventTime;
  /**
   * The last time when the set of {@link #pendingEvents}
   * has been reported to the {@link #changeHandler}.
   * This field used to calculate total collecting period
   * to protect from inability to detect calmdown state
   * (as no real calm-down may happen under heavy user activity).
   */
  private long lastFireTime;
  /**
   * Keyed by file. Repeated events for one file are merged into a single ChangeKind instead of
   * being queued.
   */
  private final Map pendingEvents = new HashMap();
  /**
   * Timer that allows to wait until we 'saw all events'.
   */
  private final DelayTimer calmDownTimer;

  /**
   * The new monitor joins instances at once. Only stopWatching removes it again, so until then it
   * receives every shell refresh.
   */
  public FileChangeMonitor(Repository directory, FileWatcher fileWatcher, ChangeHandler changeHandler, ActivityChecker activityChecker) {
    if (directory == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    }
    if (fileWatcher == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
    }
    if (changeHandler == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "2"));
    }
    if (activityChecker == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "3"));
    }
    this.collecting = false;
    this.directory = directory;
    this.fileWatcher = fileWatcher;
    this.changeHandler = changeHandler;
    this.activityChecker = activityChecker;
    // On timeout the timer calls fireChanges(false), which runs the throttling checks again. Its
    // thread is a daemon, so a timer that keeps starting again does not keep the program alive.
    calmDownTimer = new ChangeTimer(this, calmDownDelayMillis, true);
    OperatingSystemMXBean osBean = null;
    // If the bean cannot be obtained, the error is logged and osBean stays null, which switches
    // the CPU load check off.
    try {
      osBean = ManagementFactory.getPlatformMXBean(OperatingSystemMXBean.class);
    } catch (Exception e) {
      log.error(e.getMessage(), e);
    }
    this.osBean = osBean;
    // instances is shared by all monitors, so it is guarded by itself and not by lock.
    synchronized (instances) {
      instances.add(this);
    }
  }

  @Override
  public void onChange(FileEvent event) {
    // recordEvent changes pendingEvents and the timer, so it must run while holding lock.
    synchronized (lock) {
      File file = event.getPath();
      recordEvent(file, event.getChange());
    }
  }

  @Override
  public void onFileChanges(FileChangeBatch batch) {
    boolean hasChanges = false;
    synchronized (lock) {
      // Ignored entries are skipped. Entry names are resolved against the batch root.
      for (FileChangeEntry entry : (Collection<FileChangeEntry>) batch.getEntries()) {
        if (!entry.isIgnored()) {
          File file = new File(batch.getRoot(), entry.getNode().getName());
          recordEvent(file, entry.getChange());
          hasChanges = true;
        }
      }
    }

    // Any batch with at least one non-ignored entry reports at once. Because the call is forced,
    // it also drains events gathered in collecting mode.
    if (hasChanges) {
      fireChanges(true);
    }
  }

  @Override
  public void activeShellChanged(Shell newShell, Shell oldShell) {
    // Refresh only when no shell of the application is active any more.
    if (newShell == null) {
      refreshNow();
    }
  }

  /**
   * Forced, so it reports even while collecting or under high CPU load. With nothing pending, the
   * handler still gets an empty set.
   */
  public void refreshNow() {
    fireChanges(true);
  }

  public void startCollecting() {
    synchronized (lock) {
      // Collecting cannot be nested: a second call fails this check.
      Checks.check(!collecting);
      collecting = true;
    }
  }

  public Set/*<RepoChange>*/ takeChanges() {
    synchronized (lock) {
      // Valid only after startCollecting. Afterwards timer-driven reports are allowed again.
      Checks.check(collecting);
      collecting = false;

      return drainChanges();
    }
  }

  public void watch(File stopMarker) {
    synchronized (lock) {
      Checks.check(!watching);
      try {
        // The supplier carries stopMarker, and this monitor receives the watcher's callbacks.
        fileWatcher.watch(directory.getRoot(), new FileSupplier(this, stopMarker), this);
      } catch (IOException e) {
        log.error(e.getMessage(), e);
      }
      // Set even if watch threw, so calling watch again still fails the check above.
      watching = true;
    }
  }

  /**
   * Errors from unwatch are only logged, so the removal from instances below still takes place.
   */
  public void stopWatching() {
    try {
      fileWatcher.unwatch(this);
    } catch (IOException e) {
      log.error(e.getMessage(), e);
    }
    synchronized (instances) {
      instances.remove(this);
    }
    synchronized (lock) {
      watching = false;
    }
  }

  /**
   * Caller must hold lock. The timer is started only if it is not already running, so a burst of
   * events does not start it again for each event.
   */
  private void recordEvent(File file, ChangeKind change) {
    ChangeKind oldChange = (ChangeKind) pendingEvents.get(file);
    change = ChangeKind.merge(oldChange, change);
    pendingEvents.put(file, change);
    lastEventTime = System.currentTimeMillis();

    if (!calmDownTimer.isRunning()) {
      calmDownTimer.start();
    }
  }

  /**
   * force skips the collecting mode, activity, CPU load and timing checks.
   */
  void fireChanges(boolean force) {
    Set/*<RepoChange>*/ changes;
    synchronized (lock) {
      // Notify change handler only if forced, or if not collecting
      // and the calm-down state has really been reached.
      if (force || (!collecting && shouldFire())) {
        changes = drainChanges();
        // Updated only when changes are actually drained, so forcedByMaxDelay measures the time
        // since the last report.
        lastFireTime = System.currentTimeMillis();
      } else {
        // Every refusal starts the timer again, including when nothing is pending or the
        // application is inactive.
        calmDownTimer.start();
        return;
      }
    }
    // The handler runs outside lock, so new events can be recorded while it works.
    changeHandler.handleChanges(directory, changes);
  }

  /**
   * Caller must hold lock. Files that relativize cannot place under the root (null) are dropped,
   * but they are still cleared from pending.
   */
  private Set/*<RepoChange>*/ drainChanges() {
    final Set/*<RepoChange>*/ changes = new HashSet();
    final File root = directory.getRoot();
    for (Iterator iterator = pendingEvents.keySet().iterator(); iterator.hasNext(); ) {
      File file = (File) iterator.next();
      RepoPath child = PathParents.relativize(root, file);
      if (child == null) {
        continue;
      }
      ChangeKind change = (ChangeKind) pendingEvents.get(file);
      changes.add(new RepoChange(child, change));
    }
    pendingEvents.clear();
    if (changes == null) {
      throw new IllegalStateException(String.format("@NotNull method must not return null"));
    }
    return changes;
  }

  /**
   * Combines all data about pending changes, settings, current time
   * and system state and decides whether {@link FileChangeMonitor} must
   * notify {@link #changeHandler}.
   */
  private boolean shouldFire() {
    // Checks run in this order: activity, CPU load, timing, count. The first refusal wins.
    if (!activityChecker.isActive()) {
      log.debug("No change notification: disabled while inactive.");
      return false;
    }
    double systemLoad;
    if (osBean != null) {
      // getSystemCpuLoad returns a negative value when the load is unavailable, and such a value
      // passes the limit.
      systemLoad = osBean.getSystemCpuLoad();
      if (systemLoad > maxSystemLoadLimit) {
        log.debug("No change notification: CPU load too high (" + systemLoad + ").");
        return false;
      }
    } else {
      systemLoad = 0;
    }

    long now = System.currentTimeMillis();
    int changesCount = pendingEvents.size();
    // Event must not be fired when changes continue to arrive.
    boolean calmDown = now > lastEventTime + calmDownDelayMillis;
    // Yet event must be fired when we did not observed calmDown.
    boolean forcedByMaxDelay = now > lastFireTime + maxDelayMillis;
    // lastFireTime starts at 0, so the max delay counts as exceeded until the first report. With
    // the defaults and events every 500 ms, a report is forced 60000 ms after the previous one.
    if (!calmDown && !forcedByMaxDelay) {
      log.debug("No change notification: need to waiting for calm down first (" +
              changesCount + " events in the past " + (now - lastFireTime) + "ms).");
      return false;
    }
    // Tested after timing, so a report forced by the time limit is still refused when the queue is
    // empty.
    if (changesCount == 0) {
      log.debug("No change notification: no events.");
      return false;
    }

    log.debug("Change notification will be fired (" + changesCount + " events in the past " + (now - lastFireTime) + "ms" + ", CPU load=" + systemLoad + ")" + (forcedByMaxDelay ? ", forced due to time limit" : ""));
    return true;
  }
}
