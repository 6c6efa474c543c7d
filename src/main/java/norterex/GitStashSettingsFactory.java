/*
 * Supplies a new GitStashSettings on each create() call.
 */
package norterex;

final class GitStashSettingsFactory implements PersistableFactory {

  @Override
  public Persistable create() {
    return new GitStashSettings();
  }
}
