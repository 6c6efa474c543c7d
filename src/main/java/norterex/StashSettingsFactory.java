/*
 * Factory that answers a new StashSettings on each create call.
 */
package norterex;

final class StashSettingsFactory implements PersistableFactory {
  @Override
  public Persistable create() {
    return new StashSettings();
  }
}
