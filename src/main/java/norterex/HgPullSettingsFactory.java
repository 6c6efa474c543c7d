/*
 * Supplies a new HgPullSettings on each call, for its element.
 */
package norterex;

final class HgPullSettingsFactory implements PersistableFactory {

  @Override
  public Persistable create() {
    return new HgPullSettings();
  }
}
