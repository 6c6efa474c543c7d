/*
 * Supplies a new GitStatusSettings on each create() call.
 */
package norterex;

final class GitStatusSettingsFactory implements PersistableFactory {
  @Override
  public Persistable create() {
    return new GitStatusSettings();
  }
}
