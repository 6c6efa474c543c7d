/*
 * IOException for diff parsing that takes the reader's current line number, keeps it and appends
 * it to the message.
 */
package norterex;

import java.io.IOException;

public class DiffParseException extends IOException {

  private final int lineNumber;

  public DiffParseException(String message, LineReader source) {
    super(message + " (line " + source.getLineNumber() + ")");
    this.lineNumber = source.getLineNumber();
  }

  public int getLineNumber() {
    return lineNumber;
  }
}
