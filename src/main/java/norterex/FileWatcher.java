package norterex;

import java.io.File;
import java.io.IOException;

/**
 * Watches a directory tree and hands each file event to a listener.
 */
public interface FileWatcher {

  /**
   * Starts watching root and every folder below it. The watch ends by itself once the file that
   * stopMarker supplies is created.
   */
  void watch(File root, Supplier stopMarker, FileEventListener listener) throws IOException;

  void unwatch(FileEventListener listener) throws IOException;
}
