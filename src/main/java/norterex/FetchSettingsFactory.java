/*
 * Supplies a new FetchSettings on each call, for the FetchSettings element.
 */
package norterex;

final class FetchSettingsFactory implements PersistableFactory {

  @Override
  public Persistable create() {
    return new FetchSettings();
  }

}
