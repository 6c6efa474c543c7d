/*
 * OutputStream that drops every byte written to it. The constructor is private, so the single
 * INSTANCE is shared.
 */
package norterex;

import java.io.OutputStream;

public final class DiscardingOutputStream extends OutputStream {

  public static final DiscardingOutputStream INSTANCE = new DiscardingOutputStream();

  private DiscardingOutputStream() {
  }

  @Override
  public void write(int b) {
  }

  @Override
  public void write(byte[] b, int off, int len) {
  }
}
