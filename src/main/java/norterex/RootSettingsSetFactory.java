package norterex;

/**
 * Registered under "RootSettingsSet"; each call returns a new, empty instance.
 */
final class RootSettingsSetFactory implements PersistableFactory {

  @Override
  public Persistable create() {
    return new RootSettingsSet();
  }
}
