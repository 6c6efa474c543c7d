/*
 * A checked exception built from a message only, without a cause.
 */
package norterex;

public class BranchFilterException extends Exception {

  public BranchFilterException(String message) {
    super(message);
  }
}
