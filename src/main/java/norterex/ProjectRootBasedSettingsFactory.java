/*
 * Supplies a new RootSettings; createStore maps the legacy ProjectRootBasedSettings name to it.
 */
package norterex;

final class ProjectRootBasedSettingsFactory implements PersistableFactory {

  @Override
  public Persistable create() {
    return new RootSettings();
  }
}
