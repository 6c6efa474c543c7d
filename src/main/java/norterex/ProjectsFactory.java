/*
 * Returns the same stored ProjectsRoot on every call instead of building a new one.
 */
package norterex;

final class ProjectsFactory implements PersistableFactory {

  final ProjectsRoot root;

  ProjectsFactory(ProjectsRoot root) {
    this.root = root;
  }

  @Override
  public Persistable create() {
    return root;
  }

}
