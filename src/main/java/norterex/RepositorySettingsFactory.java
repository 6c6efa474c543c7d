/*
 * Supplies a new RepositorySettings on each create() call.
 */
package norterex;

final class RepositorySettingsFactory implements PersistableFactory {
  @Override
  public Persistable create() {
    return new RepositorySettings();
  }
}
