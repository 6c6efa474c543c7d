/*
 * Supplies a ProjectTreeEntry through its static create() method.
 */
package norterex;

final class ProjectTreeEntryFactory implements PersistableFactory {

  @Override
  public Persistable create() {
    return ProjectTreeEntry.create();
  }
}
