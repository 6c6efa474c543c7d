/*
 * Supplies a new PushSettings on each call, for its element.
 */
package norterex;

final class PushSettingsFactory implements PersistableFactory {

  @Override
  public Persistable create() {
    return new PushSettings();
  }

}
