/*
 * Unchecked exception whose message is always "Should not happen".
 */
package norterex;

public class ShouldNotHappenException extends RuntimeException {

  public ShouldNotHappenException() {
    super("Should not happen");
  }
}
