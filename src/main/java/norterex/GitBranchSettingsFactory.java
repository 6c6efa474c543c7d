/*
 * Supplies a new GitBranchSettings on each create() call.
 */
package norterex;

final class GitBranchSettingsFactory implements PersistableFactory {

  @Override
  public Persistable create() {
    return new GitBranchSettings();
  }
}
