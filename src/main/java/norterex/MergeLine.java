package norterex;

/**
 * A line of the left or middle document, which have each other's lines as counterparts.
 */
public abstract class MergeLine extends DiffLine {

  MergeLine(TextDocument document, int index, DiffModel model) {
    super(document, index, model);
  }

  public abstract MergeLine getCounterpart();
}
