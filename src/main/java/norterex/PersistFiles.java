/*
 * Stores a file as its path string under a key and reads it back; a null file is written as null,
 * and an absent key returns the given default.
 */
package norterex;

import java.io.File;

public final class PersistFiles {

  private PersistFiles() {
  }

  public static void writeFile(StateWriter writer, String key, File file) {
    writer.writeString(key, file == null ? null : file.getPath());
  }

  public static File readFile(StateReader reader, String key, File defaultValue) {
    String path = reader.readString(key, null);
    return path == null ? defaultValue : new File(path);
  }
}
