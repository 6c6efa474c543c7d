/*
 * Supplies a new HgRootSettingsSet on each call, for its element.
 */
package norterex;

final class HgRootSettingsSetFactory implements PersistableFactory {

  @Override
  public Persistable create() {
    return new HgRootSettingsSet();
  }

}
