package norterex;

import java.io.File;

/**
 * Every call builds a new Preferences from the same four stored values.
 */
final class FileBasedFactory implements PersistableFactory {

  final File file;

  final ElementRegistry registry;

  final SettingsFormat format;

  final PasswordStore keyProvider;

  FileBasedFactory(File file, ElementRegistry registry, SettingsFormat format, PasswordStore keyProvider) {
    this.file = file;
    this.registry = registry;
    this.format = format;
    this.keyProvider = keyProvider;
  }

  @Override
  public Persistable create() {
    return new Preferences(file, registry, format, keyProvider);
  }

}
