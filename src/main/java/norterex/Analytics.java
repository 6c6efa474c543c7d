package norterex;

/**
 * Usage statistics. This library sends none; it only logs what would be counted.
 */
public final class Analytics {

  private static final AppLogger LOG = Logs.getLogger("norterex.analytics");

  private Analytics() {
  }

  public static void track(double value) {
    LOG.debug("track " + value);
  }
}
