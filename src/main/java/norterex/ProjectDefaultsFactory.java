/*
 * Supplies a new ProjectDefaults on each create() call.
 */
package norterex;

final class ProjectDefaultsFactory implements PersistableFactory {

  @Override
  public Persistable create() {
    return new ProjectDefaults();
  }
}
