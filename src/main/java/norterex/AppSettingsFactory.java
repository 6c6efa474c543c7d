package norterex;

/**
 * Creates through OpenSettings.create() rather than through a constructor.
 */
final class AppSettingsFactory implements PersistableFactory {

  @Override
  public Persistable create() {
    return OpenSettings.create();
  }
}
