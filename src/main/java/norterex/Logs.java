/*
 * Wraps a java.util.logging Logger, looked up by name, in a new AppLogger.
 */
package norterex;

import java.util.logging.Logger;

public final class Logs {

  private Logs() {
  }

  public static AppLogger getLogger(String name) {
    return new AppLogger(Logger.getLogger(name));
  }
}
