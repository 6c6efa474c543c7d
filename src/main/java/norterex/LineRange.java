package norterex;

/**
 * A range of lines in one side of a diff chunk: the first line and the number of lines.
 */
public final class LineRange {

  private final int offset;
  private final int count;

  public LineRange(int offset, int count) {
    this.offset = offset;
    this.count = count;
  }

  public int getOffset() {
    return offset;
  }

  public int getCount() {
    return count;
  }
}
