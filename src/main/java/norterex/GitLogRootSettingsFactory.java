/*
 * Supplies a new GitLogRootSettings; createStore registers it for the legacy GitLogRootSettings
 * name.
 */
package norterex;

final class GitLogRootSettingsFactory implements PersistableFactory {

  @Override
  public Persistable create() {
    return new GitLogRootSettings();
  }
}
