package norterex;

/**
 * How entries show their values, such as the pattern dates are written with.
 */
public final class DisplaySettings {

  private final String datePattern;

  public DisplaySettings(String datePattern) {
    this.datePattern = datePattern;
  }

  public String getDatePattern() {
    return datePattern;
  }
}
