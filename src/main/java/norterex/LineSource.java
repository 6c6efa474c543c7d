package norterex;

import java.io.IOException;

public interface LineSource {

  /**
   * The next line without its terminator, or null at the end.
   */
  String readLine() throws IOException;
}
