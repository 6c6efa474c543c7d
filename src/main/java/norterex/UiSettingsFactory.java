/*
 * Factory whose create returns a new UiSettings on each call.
 */
package norterex;

final class UiSettingsFactory implements PersistableFactory {
  @Override
  public Persistable create() {
    return new UiSettings();
  }
}
