/*
 * Maps one value to another through its single apply method.
 */
package norterex;

public interface Transformer {

  Object apply(Object value);
}
