package norterex;

/**
 * An update server's answer that cannot be used.
 */
public final class UpgradeError {

  private final String message;

  public UpgradeError(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
