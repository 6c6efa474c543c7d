package norterex;

/**
 * Registered under "RootSettings"; ProjectRootBasedSettingsFactory creates the same type.
 */
final class RootSettingsFactory implements PersistableFactory {

  @Override
  public Persistable create() {
    return new RootSettings();
  }
}
