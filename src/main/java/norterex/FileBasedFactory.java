package norterex;

import java.io.File;

/**
 * Every call builds a new AppPreferences from the same four stored values.
 */
final class FileBasedFactory implements PersistableFactory {

  final File file;

  final ElementRegistry registry;

  final SettingsFormat format;

  final PasswordStore options;

  FileBasedFactory(File file, ElementRegistry registry, SettingsFormat format, PasswordStore options) {
    this.file = file;
    this.registry = registry;
    this.format = format;
    this.options = options;
  }

  @Override
  public Persistable create() {
    // The fifth argument is always null here.
    return new Preferences(file, registry, format, options, null);
  }

}
