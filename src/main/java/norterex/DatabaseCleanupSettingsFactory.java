/*
 * Supplies a new DatabaseCleanupSettings on each call, for its element.
 */
package norterex;

final class DatabaseCleanupSettingsFactory implements PersistableFactory {

  @Override
  public Persistable create() {
    return new DatabaseCleanupSettings();
  }

}
