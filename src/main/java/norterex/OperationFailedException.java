/*
 * Checked exception that carries a message and, optionally, the throwable that caused it.
 */
package norterex;

public class OperationFailedException extends Exception {

  public OperationFailedException(String message) {
    super(message);
  }

  public OperationFailedException(String message, Throwable cause) {
    super(message, cause);
  }
}
