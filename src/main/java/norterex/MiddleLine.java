/*
 * A merge line whose counterpart is found by getCounterpartIn on the model's left side and cast to
 * LeftLine.
 */
package norterex;

public final class MiddleLine extends MergeLine {

  MiddleLine(TextDocument document, int index, DiffModel model) {
    super(document, index, model);
  }

  @Override
  public LeftLine getCounterpart() {
    return (LeftLine) getCounterpartIn(model.left);
  }
}
