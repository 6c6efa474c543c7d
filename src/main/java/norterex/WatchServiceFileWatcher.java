/*
 * Watches a folder tree for file changes, giving each listener its own daemon thread and
 * WatchService. watch builds a Watch, which registers every folder under the root, stores it under
 * the listener and starts it. The thread then blocks on the service, maps each signalled key to
 * its folder and turns create, delete and modify events into FileEvents for the listener. unwatch
 * ends a watch by closing its service, and the creation of the stop-marker path makes the thread
 * call unwatch itself.
 */
package norterex;

import static java.nio.file.StandardWatchEventKinds.ENTRY_CREATE;
import static java.nio.file.StandardWatchEventKinds.ENTRY_DELETE;
import static java.nio.file.StandardWatchEventKinds.ENTRY_MODIFY;

import java.io.File;
import java.io.IOException;
import java.nio.file.ClosedWatchServiceException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

/**
 * A FileWatcher on java.nio's WatchService. Each watch has its own thread; folders created while
 * watching are watched too, and the files already in them are reported as created.
 */
public final class WatchServiceFileWatcher implements FileWatcher {

  /**
   * Read and changed both by callers and by each Watch thread, which removes its own entry through
   * unwatch, so a concurrent map is used.
   */
  private final Map<FileEventListener, Watch> watches = new ConcurrentHashMap<>();

  @Override
  public void watch(File root, Supplier stopMarker, FileEventListener listener) throws IOException {
    // The supplier is asked once, here, and must yield a File; its path is compared later in
    // absolute form.
    Watch watch = new Watch(root.toPath(), ((File) stopMarker.get()).toPath(), listener);
    watches.put(listener, watch);
    // The entry is stored before the thread starts, so a stop marker seen at once still finds it
    // in unwatch.
    watch.start();
  }

  @Override
  public void unwatch(FileEventListener listener) throws IOException {
    Watch watch = watches.remove(listener);
    if (watch != null) {
      // Closing the service makes the thread's blocked take throw ClosedWatchServiceException,
      // which ends run.
      watch.service.close();
    }
  }

  private final class Watch extends Thread {
    final WatchService service;
    /**
     * Events carry only a name relative to their folder, so each key is mapped back to the folder
     * it was registered for.
     */
    final Map<WatchKey, Path> folders = new ConcurrentHashMap<>();
    final Path stopMarker;
    final FileEventListener listener;

    Watch(Path root, Path stopMarker, FileEventListener listener) throws IOException {
      super("FileWatcher " + root);
      // As a daemon, a watch thread never keeps the JVM running.
      setDaemon(true);
      this.service = root.getFileSystem().newWatchService();
      this.stopMarker = stopMarker.toAbsolutePath();
      this.listener = listener;
      // The existing tree is registered without reporting its files; if the walk fails, the
      // constructor throws and nothing is stored.
      register(root, false);
    }

    private void register(Path folder, boolean reportFiles) throws IOException {
      // Files.walk yields the start folder itself first, so the folder is registered along with
      // every folder below it.
      try (Stream<Path> paths = Files.walk(folder)) {
        for (Path path : (Iterable<Path>) paths::iterator) {
          if (Files.isDirectory(path)) {
            folders.put(path.register(service, ENTRY_CREATE, ENTRY_DELETE, ENTRY_MODIFY), path);
          } else if (reportFiles) {
            // Files found in a folder that appeared while watching are reported as created, since
            // they may have been written before the folder was registered.
            listener.onChange(new FileEvent(path.toFile(), ChangeKind.CREATED));
          }
        }
      }
    }

    @Override
    public void run() {
      // Closing the service, interrupting the thread or a failed walk of a new folder all end the
      // loop quietly, with no event for the listener.
      try {
        while (true) {
          WatchKey key = service.take();
          Path folder = folders.get(key);
          List<WatchEvent<?>> events = key.pollEvents();
          for (WatchEvent<?> event : events) {
            // Skips keys no longer mapped and any other event kind, such as OVERFLOW, whose
            // context is not a path.
            if (folder == null || event.kind() != ENTRY_CREATE && event.kind() != ENTRY_DELETE && event.kind() != ENTRY_MODIFY) {
              continue;
            }
            Path path = folder.resolve((Path) event.context());
            // Only a created entry at the marker's absolute path ends the watch; the marker itself
            // is not reported.
            if (event.kind() == ENTRY_CREATE && path.toAbsolutePath().equals(stopMarker)) {
              unwatch(listener);
              return;
            }
            ChangeKind kind = event.kind() == ENTRY_CREATE ? ChangeKind.CREATED : event.kind() == ENTRY_DELETE ? ChangeKind.DELETED : ChangeKind.CHANGED;
            // A new folder is registered before its own event is sent, so its existing files reach
            // the listener first: creating b holding c reports c, then b.
            if (kind == ChangeKind.CREATED && Files.isDirectory(path)) {
              register(path, true);
            }
            listener.onChange(new FileEvent(path.toFile(), kind));
          }
          // A false reset means the key is no longer valid, for example after its folder was
          // deleted, so its mapping is dropped.
          if (!key.reset()) {
            folders.remove(key);
          }
        }
      } catch (ClosedWatchServiceException | InterruptedException | IOException e) {
        // The watch ended.
      }
    }
  }
}
