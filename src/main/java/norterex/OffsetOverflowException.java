package norterex;

/**
 * Unchecked exception that carries only a message and no cause.
 */
public class OffsetOverflowException extends RuntimeException {

  public OffsetOverflowException(String message) {
    super(message);
  }
}
