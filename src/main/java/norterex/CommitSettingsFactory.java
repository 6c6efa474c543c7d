/*
 * Creates a new, empty CommitSettings on each create call.
 */
package norterex;

final class CommitSettingsFactory implements PersistableFactory {
  @Override
  public Persistable create() {
    return new CommitSettings();
  }
}
