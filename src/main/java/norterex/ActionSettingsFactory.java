/*
 * Supplies a new, empty ActionSettings on each create call.
 */
package norterex;

final class ActionSettingsFactory implements PersistableFactory {
  @Override
  public Persistable create() {
    return new ActionSettings();
  }
}
