package norterex;

public interface ModelListener {

  /**
   * changed tells whether the differences are others than before.
   */
  void modelChanged(ModelChange change, boolean changed);
}
