package norterex;

public interface RangeListener {

  /**
   * Lines from up to to changed.
   */
  void rangeChanged(int from, int to);
}
