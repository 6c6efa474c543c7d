/*
 * Receives each FileEvent reported for a watched file tree.
 */
package norterex;

public interface FileEventListener {

  void onChange(FileEvent event);
}
