/*
 * Wraps a LineSource and counts the lines read. The count rises only on non-null results, so at
 * end of input it stays at the last line's number.
 */
package norterex;

import java.io.IOException;

public class LineReader {

  private final LineSource source;
  private int lineNumber;
  
  public LineReader(LineSource source) {
    this.source = source;
  }

  public int getLineNumber() {
    return lineNumber;
  }
  
  public String readLine() throws IOException {
    String result = source.readLine();
    if (result != null) {
      lineNumber++;
    }
    return result;
  }
  
}
