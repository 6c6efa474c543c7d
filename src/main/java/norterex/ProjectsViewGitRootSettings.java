package norterex;

/**
 * Gives GitProject access to the root's Git settings set. Unlike getGitRootSettingsSet, it creates
 * nothing and can return null.
 */
class ProjectsViewGitRootSettings implements RootSettingsSetProvider {

  final ProjectsRoot root;

  ProjectsViewGitRootSettings(ProjectsRoot root) {
    this.root = root;
  }

  @Override
  public RootSettingsSet getRootSettingsSet() {
    return root.gitRootSettingsSet;
  }

}
