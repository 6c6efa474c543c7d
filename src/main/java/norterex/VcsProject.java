/*
 * An abstract project that saves its name, path and settings as the keys "name", "path" and
 * "settings" and reads them back under those keys.
 */
package norterex;

/**
 * A project of the project tree: its name, work tree and settings.
 */
public abstract class VcsProject implements Persistable {

  private String name;
  private String path;
  private ProjectSettings settings;

  public String getName() {
    return name;
  }

  public String getPath() {
    return path;
  }

  @Override
  public void writeState(StateWriter ctx) throws SettingsException {
    ctx.writeString("name", name);
    ctx.writeString("path", path);
    ctx.writeObject("settings", settings);
  }

  @Override
  public void readState(StateReader ctx) throws SettingsException {
    // Absent keys leave name and path null and settings null, so readState must use the same keys
    // writeState wrote.
    name = ctx.readString("name", null);
    path = ctx.readString("path", null);
    settings = (ProjectSettings) ctx.readObject("settings", null);
  }
}
