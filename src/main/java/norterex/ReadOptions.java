package norterex;

/**
 * How a settings file is read.
 */
public final class ReadOptions {

  private static final ReadOptions DEFAULTS = new ReadOptions();

  private ReadOptions() {
  }

  /**
   * Unknown elements are read past and reported to the file's format.
   */
  public static ReadOptions defaults() {
    return DEFAULTS;
  }
}
