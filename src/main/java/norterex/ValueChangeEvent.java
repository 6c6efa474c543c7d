/*
 * Carries the object whose value changed to a ValueChangeListener.
 */
package norterex;

/**
 * A control's value changed.
 */
public final class ValueChangeEvent {

  private final Object source;

  public ValueChangeEvent(Object source) {
    this.source = source;
  }

  public Object getSource() {
    return source;
  }
}
