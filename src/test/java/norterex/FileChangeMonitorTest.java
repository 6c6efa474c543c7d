/*
 * Checks how FileChangeMonitor gathers file events and reports them to its callback. Each
 * monitor() call builds a monitor over the temporary directory. Its reports land in a blocking
 * queue that tests poll with a timeout. Events come from a real WatchServiceFileWatcher, or are
 * fed straight into onChange and onFileChanges. The tests cover the calm-down timer, collecting
 * mode with takeChanges, refreshNow, the active flag, daemon timer threads, batches with ignored
 * entries, and refreshing when no shell is active. System properties shorten the delays and must
 * be set before the monitor class loads.
 */
package norterex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileChangeMonitorTest {

  /**
   * One Display serves all tests and is disposed only after the last one.
   */
  private static final Display display;

  static {
    // Read once when FileChangeMonitor loads: short delays, and no CPU load limit on a busy machine.
    System.setProperty("fileMonitor.calmDownDelayMillis", "100");
    System.setProperty("fileMonitor.maxDelayMillis", "60000");
    System.setProperty("fileMonitor.maxSystemLoadLimitPercent", "100");
    // The shell tracker follows the display that exists when the monitor class loads.
    display = new Display();
  }

  @AfterAll
  static void disposeDisplay() {
    display.dispose();
  }

  @TempDir
  Path root;
  /**
   * Each report is copied into a HashSet, so tests compare plain sets and can poll from the test
   * thread with a timeout.
   */
  private final BlockingQueue<Set<RepoChange>> reports = new LinkedBlockingQueue<>();
  /**
   * Read by the monitor on each timer tick; false holds back timer reports until it turns true
   * again.
   */
  private final AtomicBoolean active = new AtomicBoolean(true);
  private final WatchServiceFileWatcher watcher = new WatchServiceFileWatcher();
  private FileChangeMonitor monitor;

  private FileChangeMonitor monitor() {
    // Stored in the field so stop() can end it; every test must call monitor() first, or stop()
    // has nothing to stop.
    monitor = new FileChangeMonitor(new Repository(root.toFile()), watcher,
        (repository, changes) -> reports.add(new HashSet<>((Collection<RepoChange>) changes)), active::get);
    return monitor;
  }

  @AfterEach
  void stop() {
    monitor.stopWatching();
  }

  private static RepoChange change(String path, ChangeKind kind) {
    return new RepoChange(RepoPath.parse(path), kind);
  }

  private void event(String path, ChangeKind kind) {
    // Feeds an event straight to the monitor without touching the disk or the watcher.
    monitor.onChange(new FileEvent(root.resolve(path).toFile(), kind));
  }

  private Set<RepoChange> next(long seconds) throws InterruptedException {
    // Returns null when no report arrives within the given seconds.
    return reports.poll(seconds, TimeUnit.SECONDS);
  }

  @Test
  void watchReportsCalmedDownChanges() throws Exception {
    Files.writeString(root.resolve("changed.txt"), "old");
    Files.writeString(root.resolve("gone.txt"), "x");
    Files.createDirectory(root.resolve("sub"));
    // Creating the stop file later, at root/stop, ends the watching.
    monitor().watch(root.resolve("stop").toFile());
    Thread.sleep(200);
    Files.writeString(root.resolve("new.txt"), "a");
    Files.writeString(root.resolve("new.txt"), "ab");
    Files.writeString(root.resolve("changed.txt"), "new");
    Files.delete(root.resolve("gone.txt"));
    Files.createDirectory(root.resolve("sub/deeper"));
    // The pause separates creating sub/deeper from writing into it.
    Thread.sleep(200);
    Files.writeString(root.resolve("sub/deeper/inner.txt"), "in");
    List<RepoChange> expected = List.of(change("new.txt", ChangeKind.CREATED), change("changed.txt", ChangeKind.CHANGED),
        change("gone.txt", ChangeKind.DELETED), change("sub/deeper/inner.txt", ChangeKind.CREATED));
    Set<RepoChange> changes = new HashSet<>();
    // The changes may arrive split over several reports, so they are merged until all expected
    // ones are seen or 10 s pass with no report; containsAll allows extra changes, such as the
    // directories themselves.
    for (Set<RepoChange> report; !changes.containsAll(expected) && (report = next(10)) != null; ) {
      changes.addAll(report);
    }
    assertTrue(changes.containsAll(expected), changes.toString());

    Files.createFile(root.resolve("stop"));
    Thread.sleep(300);
    reports.clear();
    Files.writeString(root.resolve("after.txt"), "x");
    // After the stop file appears, no further write is reported within 2 s.
    assertNull(next(2));
  }

  @Test
  void collectingHoldsReportsUntilTaken() throws Exception {
    monitor();
    monitor.startCollecting();
    event("a.txt", ChangeKind.CREATED);
    event("a.txt", ChangeKind.CHANGED);
    event("b.txt", ChangeKind.DELETED);
    event("b.txt", ChangeKind.CREATED);
    assertNull(next(2));
    // While collecting, nothing is reported. Repeated events for one path merge: CREATED then
    // CHANGED stays CREATED, DELETED then CREATED becomes CHANGED.
    assertEquals(Set.of(change("a.txt", ChangeKind.CREATED), change("b.txt", ChangeKind.CHANGED)), monitor.takeChanges());
    event("c.txt", ChangeKind.DELETED);
    // After takeChanges, reports flow through the timer again.
    assertEquals(Set.of(change("c.txt", ChangeKind.DELETED)), next(5));
  }

  @Test
  void refreshNowReportsAtOnceEvenWhenEmpty() throws Exception {
    monitor().refreshNow();
    // refreshNow reports on the calling thread, so poll without waiting finds it, even as an empty
    // set.
    assertEquals(Set.of(), reports.poll());
    monitor.startCollecting();
    event("x", ChangeKind.CHANGED);
    monitor.refreshNow();
    // refreshNow also reports the changes held while collecting.
    assertEquals(Set.of(change("x", ChangeKind.CHANGED)), reports.poll());
  }

  @Test
  void inactiveApplicationGetsNoTimerReports() throws Exception {
    active.set(false);
    monitor();
    event("x", ChangeKind.CHANGED);
    assertNull(next(2));
    active.set(true);
    // Turning the flag back on makes the pending change come through without any new event.
    assertEquals(Set.of(change("x", ChangeKind.CHANGED)), next(5));
  }

  @Test
  void timerTicksAtTheCalmDownDelay() throws Exception {
    monitor();
    long fastest = Long.MAX_VALUE;
    // A timer of 1000 ms can never report sooner; a few tries keep a busy machine from failing it.
    for (int i = 0; i < 5 && fastest >= 1000; i++) {
      long start = System.nanoTime();
      event("x" + i, ChangeKind.CHANGED);
      assertEquals(Set.of(change("x" + i, ChangeKind.CHANGED)), next(10));
      fastest = Math.min(fastest, (System.nanoTime() - start) / 1_000_000);
    }
    assertTrue(fastest < 1000, fastest + " ms");
  }

  @Test
  void stoppedMonitorKeepsNoThreadAlive() {
    monitor();
    event("x", ChangeKind.CHANGED);
    monitor.refreshNow();
    monitor.stopWatching();
    // Timer threads named DelayTimer may remain after stopping, but each must be a daemon so it
    // cannot keep the JVM running.
    List<Thread> timers = Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("DelayTimer")).toList();
    assertFalse(timers.isEmpty());
    assertTrue(timers.stream().allMatch(Thread::isDaemon), timers.toString());
  }

  @Test
  void batchReportsAtOnceWithoutIgnoredEntries() {
    // Entry names resolve against the batch's directory (dir/kept.txt), ignored entries are
    // dropped, and the report is made at once.
    monitor().onFileChanges(new FileChangeBatch(root.resolve("dir").toFile(), List.of(
        new FileChangeEntry(new File("kept.txt"), ChangeKind.CHANGED, false),
        new FileChangeEntry(new File("skipped.o"), ChangeKind.CREATED, true))));
    assertEquals(Set.of(change("dir/kept.txt", ChangeKind.CHANGED)), reports.poll());
    monitor.onFileChanges(new FileChangeBatch(root.toFile(), List.of(new FileChangeEntry(new File("only.o"), ChangeKind.CREATED, true))));
    // A batch with only ignored entries reports nothing.
    assertNull(reports.poll());
  }

  @Test
  void everyMonitorRefreshesWhenNoShellIsActive() throws Exception {
    monitor();
    // This second monitor reports an empty set on each refresh, so the final count covers both
    // monitors.
    FileChangeMonitor other = new FileChangeMonitor(new Repository(root.toFile()), watcher, (repository, changes) -> reports.add(Set.of()), () -> true);
    Shell shell = new Shell(display);
    shell.open();
    dispatch(500);
    // While a shell of this display is open, neither monitor reports.
    assertEquals(0, reports.size());
    shell.dispose();
    dispatch(500);
    other.stopWatching();
    // Closing the last shell makes each monitor refresh once, giving two reports.
    assertEquals(2, reports.size());
  }

  private static void dispatch(long millis) throws InterruptedException {
    // Runs events for the given time, sleeping 10 ms between passes, so display callbacks run on
    // the test thread.
    for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(10)) {
      while (display.readAndDispatch()) {
      }
    }
  }
}
