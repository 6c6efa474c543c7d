package norterex;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtil {

  private StreamUtil() {
  }

  /**
   * Copies in to out until in ends and closes in; returns the number of bytes.
   */
  public static long copy(InputStream in, OutputStream out) throws IOException {
    try (InputStream source = in) {
      return source.transferTo(out);
    }
  }
}
