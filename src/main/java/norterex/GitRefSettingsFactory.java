/*
 * Supplies a new GitRefSettings on each create() call.
 */
package norterex;

final class GitRefSettingsFactory implements PersistableFactory {
  @Override
  public Persistable create() {
    return new GitRefSettings();
  }

}
