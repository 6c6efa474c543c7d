/*
 * Supplies a new IgnoreSettings on each create() call.
 */
package norterex;

final class IgnoreSettingsFactory implements PersistableFactory {
  @Override
  public Persistable create() {
    return new IgnoreSettings();
  }

}
