package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings of one Hg repository root.
 */
public final class HgRootSettings implements Persistable {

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
