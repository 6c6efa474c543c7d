/*
 * A PersistableFactory that returns a new ListSettings on each call.
 */
package norterex;

final class ListSettingsFactory implements PersistableFactory {
  @Override
  public Persistable create() {
    return new ListSettings();
  }
}
