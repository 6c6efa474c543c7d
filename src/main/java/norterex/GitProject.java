package norterex;

/**
 * A Git project: its name, work tree and settings. The root settings it uses are those of the
 * projects file, seen through its view.
 */
public final class GitProject implements Persistable {

  private final RootSettingsSetProvider view;
  private String name;
  private String path;
  private ProjectSettings settings;

  public GitProject(RootSettingsSetProvider view) {
    this.view = view;
  }

  public RootSettingsSet getRootSettingsSet() {
    return view.getRootSettingsSet();
  }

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
    name = ctx.readString("name", null);
    path = ctx.readString("path", null);
    settings = (ProjectSettings) ctx.readObject("settings", null);
  }
}
