/*
 * Supplies a new DiffViewSettings on each create() call.
 */
package norterex;

final class DiffViewSettingsAliasFactory implements PersistableFactory {
  @Override
  public Persistable create() {
    return new DiffViewSettings();
  }
}
