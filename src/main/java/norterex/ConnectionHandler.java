package norterex;

import java.net.URL;

/**
 * Hears of each connection that is opened, for example to log it.
 */
public interface ConnectionHandler {

  void connecting(URL url);
}
