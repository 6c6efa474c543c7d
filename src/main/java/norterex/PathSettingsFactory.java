package norterex;

/**
 * Factory that returns a new, empty PathSettings on every create call.
 */
final class PathSettingsFactory implements PersistableFactory {
  @Override
  public Persistable create() {
    return new PathSettings();
  }
}
