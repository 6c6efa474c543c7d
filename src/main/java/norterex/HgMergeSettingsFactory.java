/*
 * Supplies a new HgMergeSettings on each call, for its element.
 */
package norterex;

final class HgMergeSettingsFactory implements PersistableFactory {

  @Override
  public Persistable create() {
    return new HgMergeSettings();
  }

}
