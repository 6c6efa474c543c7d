/*
 * Supplies a new WindowSettings on each create() call.
 */
package norterex;

final class WindowSettingsFactory implements PersistableFactory {
  @Override
  public Persistable create() {
    return new WindowSettings();
  }

}
