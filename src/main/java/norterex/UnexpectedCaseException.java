/*
 * Unchecked exception whose message is always the fixed text "Unexpected case".
 */
package norterex;

public class UnexpectedCaseException extends RuntimeException {

  public UnexpectedCaseException() {
    super("Unexpected case");
  }
}
