package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings objects of one repository root or project, such as fetch, push and merge settings or
 * commit notes, with the root's path.
 */
public abstract class SettingsList implements Persistable {

  private String path;
  private final List<Persistable> settings = new ArrayList<>();

  public String getPath() {
    return path;
  }

  public List<Persistable> getSettings() {
    return settings;
  }

  @Override
  public void writeState(StateWriter ctx) throws SettingsException {
    ctx.writeString("path", path);
    ctx.writeObjects("settings", settings);
  }

  @Override
  public void readState(StateReader ctx) throws SettingsException {
    path = ctx.readString("path", null);
    settings.clear();
    ctx.readObjects("settings", settings);
  }
}
