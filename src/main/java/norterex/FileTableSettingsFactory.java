/*
 * Supplies a new FileTableSettings on each create() call.
 */
package norterex;

final class FileTableSettingsFactory implements PersistableFactory {
  @Override
  public Persistable create() {
    return new FileTableSettings();
  }

}
