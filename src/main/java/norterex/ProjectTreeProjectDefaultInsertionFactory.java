/*
 * Supplies a ProjectTreeProjectDefaultInsertion through its static create() method.
 */
package norterex;

final class ProjectTreeProjectDefaultInsertionFactory implements PersistableFactory {

  @Override
  public Persistable create() {
    return ProjectTreeProjectDefaultInsertion.create();
  }
}
