package norterex;

/**
 * Told when an upgrade dialog closes, with whether the user confirmed.
 */
public interface CloseHandler {

  void closed(boolean confirmed);
}
