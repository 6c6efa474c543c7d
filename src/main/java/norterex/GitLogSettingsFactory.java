/*
 * Creates a new GitLogSettings, enabled by default, on each call.
 */
package norterex;

final class GitLogSettingsFactory implements PersistableFactory {
  @Override
  public Persistable create() {
    return new GitLogSettings();
  }
}
