/*
 * Answers one object on each call to get, taking no arguments.
 */
package norterex;

public interface Supplier {

  Object get();
}
