/*
 * Supplies a new HgSettings on each create() call.
 */
package norterex;

final class HgSettingsFactory implements PersistableFactory {
  @Override
  public Persistable create() {
    return new HgSettings();
  }

}
