/*
 * Receives messages through a single callback method.
 */
package norterex;

public interface MessageSink {

  void onMessage(String message);
}
