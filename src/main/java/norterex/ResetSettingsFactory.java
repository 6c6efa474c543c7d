/*
 * Supplies a ResetSettingsHandler tied to this factory, for the legacy ResetSettings name.
 */
package norterex;

final class ResetSettingsFactory implements PersistableFactory {

  @Override
  public Persistable create() {
    return new ResetSettingsHandler(this);
  }

}
