/*
 * Supplies a new GitProject bound to the projects view of the ProjectsRoot it was given.
 */
package norterex;

final class GitProjectFactory implements PersistableFactory {

  final ProjectsRoot root;

  GitProjectFactory(ProjectsRoot root) {
    this.root = root;
  }

  @Override
  public Persistable create() {
    return new GitProject(root.getProjectsView());
  }

}
