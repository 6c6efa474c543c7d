/*
 * Supplies a new JournalSettings on each call, for its element.
 */
package norterex;

final class JournalSettingsFactory implements PersistableFactory {

  @Override
  public Persistable create() {
    return new JournalSettings();
  }

}
