package norterex;

import java.io.IOException;

/**
 * A LineReader that can give back the line read last, so the next readLine returns it again.
 */
public class PushbackLineReader extends LineReader {

  private String last;
  private boolean pushedBack;

  public PushbackLineReader(LineSource source) {
    super(source);
  }

  @Override
  public String readLine() throws IOException {
    if (pushedBack) {
      pushedBack = false;
      return last;
    }
    last = super.readLine();
    return last;
  }

  /**
   * Only the line read last can be given back, and only once.
   */
  public void unreadLine() {
    Checks.check(!pushedBack && last != null);
    pushedBack = true;
  }

  @Override
  public int getLineNumber() {
    return pushedBack ? super.getLineNumber() - 1 : super.getLineNumber();
  }
}
