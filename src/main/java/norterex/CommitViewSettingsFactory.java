/*
 * Supplies a new CommitViewSettings on each create() call.
 */
package norterex;

final class CommitViewSettingsFactory implements PersistableFactory {
  @Override
  public Persistable create() {
    return new CommitViewSettings();
  }
}
