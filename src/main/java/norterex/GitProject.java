package norterex;

/**
 * A Git project. The root settings it uses are those of the projects file, seen through its view.
 */
public final class GitProject extends VcsProject {

  private final RootSettingsSetProvider view;

  public GitProject(RootSettingsSetProvider view) {
    this.view = view;
  }

  public RootSettingsSet getRootSettingsSet() {
    return view.getRootSettingsSet();
  }
}
