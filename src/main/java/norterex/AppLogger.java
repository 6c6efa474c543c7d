/*
 * Maps debug, info, warn and error onto the FINE, INFO, WARNING and SEVERE levels of one wrapped
 * java.util.logging Logger, with or without an attached exception.
 */
package norterex;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The application's logger, a thin layer over java.util.logging. Obtain instances through
 * {@link Logs#getLogger(String)}.
 */
public final class AppLogger {

  private final Logger logger;

  AppLogger(Logger logger) {
    this.logger = logger;
  }

  public void debug(String message) {
    logger.fine(message);
  }

  public void info(String message) {
    logger.info(message);
  }

  public void warn(String message) {
    logger.warning(message);
  }

  /**
   * String.valueOf turns a null exception message into the text "null", so the record always has a
   * message string.
   */
  public void warn(Throwable cause) {
    logger.log(Level.WARNING, String.valueOf(cause.getMessage()), cause);
  }

  public void warn(String message, Throwable cause) {
    logger.log(Level.WARNING, message, cause);
  }

  public void warnWithCause(String message, Throwable cause) {
    warn(message, cause);
  }

  public void error(String message) {
    logger.severe(message);
  }

  /**
   * Logs at SEVERE with the exception's message, or "null" when it has none, as the record's text.
   */
  public void error(Throwable cause) {
    logger.log(Level.SEVERE, String.valueOf(cause.getMessage()), cause);
  }

  public void error(String message, Throwable cause) {
    logger.log(Level.SEVERE, message, cause);
  }
}
