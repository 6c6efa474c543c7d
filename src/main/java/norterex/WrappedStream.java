/*
 * A filter stream that turns each CRLF pair into a single LF while reading and passes a CR without
 * a following LF through. The byte read ahead after a lone CR is kept in pending for the next
 * read. Bulk reads and skips go through the single-byte read, so they apply the same conversion.
 */
package norterex;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Converts CRLF line endings to LF while reading. A lone CR is kept.
 */
public class WrappedStream extends FilterInputStream {

  /**
   * -1 means nothing is held.
   */
  private int pending = -1;

  public WrappedStream(InputStream in) {
    super(in);
  }

  @Override
  public int read() throws IOException {
    int c;
    if (pending >= 0) {
      c = pending;
      pending = -1;
    } else {
      c = in.read();
    }
    // For "\r\r\n", the first call returns '\r' and holds the second '\r'; the next call takes
    // that from pending, sees '\n' and returns it.
    if (c == '\r') {
      int next = in.read();
      if (next == '\n') {
        return next;
      }
      pending = next;
    }
    return c;
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    if (len == 0) {
      return 0;
    }
    int n = 0;
    while (n < len) {
      int c = read();
      if (c < 0) {
        break;
      }
      b[off + n++] = (byte) c;
    }
    // -1 is returned only when no byte was read at all, so a short final chunk still returns its
    // count.
    return n == 0 ? -1 : n;
  }

  @Override
  public long skip(long n) throws IOException {
    long skipped = 0;
    while (skipped < n && read() >= 0) {
      skipped++;
    }
    return skipped;
  }

  @Override
  public boolean markSupported() {
    return false;
  }
}
