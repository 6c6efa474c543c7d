/*
 * Supplies a new GitTagSettings on each create() call.
 */
package norterex;

final class GitTagSettingsFactory implements PersistableFactory {

  @Override
  public Persistable create() {
    return new GitTagSettings();
  }
}
