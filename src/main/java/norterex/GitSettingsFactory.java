/*
 * Creates a new GitSettings with all string fields null on each call.
 */
package norterex;

final class GitSettingsFactory implements PersistableFactory {
  @Override
  public Persistable create() {
    return new GitSettings();
  }
}
