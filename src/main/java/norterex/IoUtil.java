package norterex;

import java.io.IOException;
import java.io.InputStream;

public final class IoUtil {

  private IoUtil() {
  }

  /**
   * Reads the stream to its end and returns the number of bytes.
   */
  public static long countBytes(InputStream stream) throws IOException {
    byte[] buffer = new byte[8192];
    long count = 0;
    int n;
    while ((n = stream.read(buffer)) >= 0) {
      count += n;
    }
    return count;
  }
}
