package norterex;

/**
 * Holds the last value set, for another thread to read.
 */
public final class ValueSink {

  private volatile Object value;

  public void set(Object value) {
    this.value = value;
  }

  public Object get() {
    return value;
  }
}
