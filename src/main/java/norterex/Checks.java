package norterex;

/**
 * Internal consistency checks. A failed check is a programming error and throws
 * IllegalStateException.
 */
public final class Checks {

  private Checks() {
  }

  public static void check(boolean condition) {
    if (!condition) {
      throw new IllegalStateException("Check failed");
    }
  }

  public static Object notNull(Object value) {
    if (value == null) {
      throw new IllegalStateException("Unexpected null value");
    }
    return value;
  }

  /**
   * Reports an exception that must not happen here.
   */
  public static void fail(Throwable cause) {
    throw new IllegalStateException(cause.getMessage(), cause);
  }
}
