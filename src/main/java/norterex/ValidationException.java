package norterex;

/**
 * A field holds a value that cannot be used; the message tells the user why.
 */
public class ValidationException extends Exception {

  public ValidationException(String message) {
    super(message);
  }
}
