/*
 * Supplies a ProjectTreeGroup through its static create() method.
 */
package norterex;

final class ProjectTreeGroupFactory implements PersistableFactory {

  @Override
  public Persistable create() {
    return ProjectTreeGroup.create();
  }

}
