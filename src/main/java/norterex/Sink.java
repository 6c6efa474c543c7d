/*
 * Callback that takes one value of any type and returns nothing.
 */
package norterex;

public interface Sink {

  void accept(Object value);
}
