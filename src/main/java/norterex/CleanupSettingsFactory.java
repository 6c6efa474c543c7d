/*
 * Creates a new, empty CleanupSettings on each create call.
 */
package norterex;

final class CleanupSettingsFactory implements PersistableFactory {
  @Override
  public Persistable create() {
    return new CleanupSettings();
  }
}
