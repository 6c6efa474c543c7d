/*
 * Supplies a new HgPushSettings on each call, for its element.
 */
package norterex;

final class HgPushSettingsFactory implements PersistableFactory {

  @Override
  public Persistable create() {
    return new HgPushSettings();
  }
}
