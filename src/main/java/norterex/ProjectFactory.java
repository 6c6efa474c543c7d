/*
 * Supplies the same kind of GitProject as GitProjectFactory; createStore registers it for the
 * legacy Project name.
 */
package norterex;

final class ProjectFactory implements PersistableFactory {

  final ProjectsRoot root;

  ProjectFactory(ProjectsRoot root) {
    this.root = root;
  }

  @Override
  public Persistable create() {
    return new GitProject(root.getProjectsView());
  }

}
