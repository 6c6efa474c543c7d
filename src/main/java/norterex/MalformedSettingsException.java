package norterex;

/**
 * A settings file is not well-formed XML or cannot be read.
 */
public class MalformedSettingsException extends Exception {

  public MalformedSettingsException(String message, Throwable cause) {
    super(message, cause);
  }
}
