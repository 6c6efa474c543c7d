/*
 * Receives each FileChangeBatch, the changes found in one directory.
 */
package norterex;

public interface FileChangeListener {

  void onFileChanges(FileChangeBatch batch);
}
