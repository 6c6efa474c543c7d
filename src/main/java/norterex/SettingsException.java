package norterex;

/**
 * A settings file holds something its reader cannot use.
 */
public class SettingsException extends Exception {

  public SettingsException(String message) {
    super(message);
  }

  public SettingsException(String message, Throwable cause) {
    super(message, cause);
  }
}
