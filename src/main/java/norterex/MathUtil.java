package norterex;

public final class MathUtil {

  private MathUtil() {
  }

  /**
   * value kept within min and max; min wins when max is below it.
   */
  public static int clamp(int min, int value, int max) {
    return Math.max(min, Math.min(value, max));
  }
}
