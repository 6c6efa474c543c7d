/*
 * Supplies a new HgCommitSettings on each call, for its element.
 */
package norterex;

final class HgCommitSettingsFactory implements PersistableFactory {

  @Override
  public Persistable create() {
    return new HgCommitSettings();
  }
}
