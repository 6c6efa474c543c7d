/*
 * Supplies a new HgRootSettings on each call, for its element.
 */
package norterex;

final class HgRootSettingsFactory implements PersistableFactory {

  @Override
  public Persistable create() {
    return new HgRootSettings();
  }
}
