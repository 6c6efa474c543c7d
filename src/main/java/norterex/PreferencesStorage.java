package norterex;

/**
 * The preferences together with the registry and format their file is written with.
 */
public final class PreferencesStorage {

  private final Preferences preferences;
  private final ElementRegistry registry;
  private final SettingsFormat format;

  PreferencesStorage(Preferences preferences, ElementRegistry registry, SettingsFormat format) {
    this.preferences = preferences;
    this.registry = registry;
    this.format = format;
  }
}
