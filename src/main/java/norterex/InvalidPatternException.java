/*
 * A checked exception that carries only a message about a pattern.
 */
package norterex;

public class InvalidPatternException extends Exception {

  public InvalidPatternException(String message) {
    super(message);
  }
}
