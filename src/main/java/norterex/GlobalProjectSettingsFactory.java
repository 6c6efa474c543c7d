/*
 * Each call of create returns a new GlobalProjectSettings, never a shared one.
 */
package norterex;

final class GlobalProjectSettingsFactory implements PersistableFactory {
  @Override
  public Persistable create() {
    return new GlobalProjectSettings();
  }
}
