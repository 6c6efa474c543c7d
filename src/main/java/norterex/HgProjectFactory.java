/*
 * Supplies a new HgProject, built without any ProjectsRoot view.
 */
package norterex;

final class HgProjectFactory implements PersistableFactory {

  @Override
  public Persistable create() {
    return new HgProject();
  }

}
