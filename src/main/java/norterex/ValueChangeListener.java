/*
 * A single-method callback that receives a ValueChangeEvent.
 */
package norterex;

public interface ValueChangeListener {

  void valueChanged(ValueChangeEvent event);
}
