/*
 * Supplies a new MergeSettings on each call, for its element.
 */
package norterex;

final class MergeSettingsFactory implements PersistableFactory {

  @Override
  public Persistable create() {
    return new MergeSettings();
  }
}
