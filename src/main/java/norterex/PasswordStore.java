/*
 * Writes passwords under a key, encrypted with the writer's format, and reads them back decrypted
 * with the reader's format.
 */
package norterex;

/**
 * Keeps passwords in the settings file, encrypted by the file's format.
 */
public class PasswordStore {

  public EncryptedPassword createEmpty() {
    return new EncryptedPassword(null);
  }

  public void write(StateWriter writer, String key, EncryptedPassword password) throws SettingsException {
    String plain = password.getPassword();
    writer.writeString(key, plain == null ? null : writer.getFormat().encrypt(plain));
  }

  public EncryptedPassword read(StateReader reader, String key) throws SettingsException {
    // An absent key gives an EncryptedPassword holding null, the same as createEmpty.
    String stored = reader.readString(key, null);
    return new EncryptedPassword(stored == null ? null : reader.getFormat().decrypt(stored));
  }
}
