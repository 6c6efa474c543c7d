/*
 * Supplies a new LogSettings on each call, for its element.
 */
package norterex;

final class LogSettingsFactory implements PersistableFactory {

  @Override
  public Persistable create() {
    return new LogSettings();
  }
}
