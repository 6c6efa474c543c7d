package norterex;

/**
 * The older name of the global project settings.
 */
final class ProjectDefaultSettingsFactory implements PersistableFactory {
  @Override
  public Persistable create() {
    return new GlobalProjectSettings();
  }
}
