/*
 * A dictionary entry pairing a display name with a file. It can be written to and read back from
 * persisted state.
 */
package norterex;

import com.syntevo.common.gui.DisplayNamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class SpellDictionary implements DisplayNamed, Persistable {
  private File file;
  private String name;

  @Override
  public String getDisplayName() {
    // Never null: a missing name is shown as an empty string.
    return Html.nullToEmpty(name);
  }

  @Override
  public String toString() {
    return name + " (" + file + ")";
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public File getFile() {
    return file;
  }

  public void setFile(File file) {
    this.file = file;
  }

  /**
   * Valid only with a non-empty name and a file that exists as a regular file.
   */
  public boolean isValid() {
    return Html.emptyToNull(name) != null && file != null && file.isFile();
  }

  @Override
  public void writeState(StateWriter writer) {
    if (writer == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    }
    writer.writeString("name", name);
    PersistFiles.writeFile(writer, "file", file);
  }

  @Override
  public void readState(StateReader reader) {
    if (reader == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    }
    // When nothing is stored, the name keeps its current value but the file resets to null.
    name = reader.readString("name", name);
    file = PersistFiles.readFile(reader, "file", null);
    // If the stored officialFiles set has entries, its first entry overrides the file read just
    // above.
    List officialDicFiles = new ArrayList();
    reader.readSet("officialFiles", officialDicFiles);
    if (officialDicFiles.size() > 0) {
      file = new File((String) officialDicFiles.get(0));
    }
  }
}
