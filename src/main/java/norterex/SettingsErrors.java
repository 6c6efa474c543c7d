package norterex;

import java.io.File;
import java.util.Set;

/**
 * Reports settings files that could not be read; the caller then goes on with defaults.
 */
public final class SettingsErrors {

  private SettingsErrors() {
  }

  /**
   * Logs the error once per file: handled collects the files already reported.
   */
  public static void reportCorrupt(Exception error, File file, AppLogger log, Set handled) {
    if (handled.add(file)) {
      log.error("Settings file " + file + " is corrupt, defaults are used: " + error.getMessage(), error);
    }
  }

  public static void reportMissing(Exception error, File file, AppLogger log) {
    log.info("Settings file " + file + " does not exist yet, defaults are used");
  }
}
