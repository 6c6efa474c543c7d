/*
 * Supplies a new HgLogSettings on each call, for its element.
 */
package norterex;

final class HgLogSettingsFactory implements PersistableFactory {

  @Override
  public Persistable create() {
    return new HgLogSettings();
  }

}
