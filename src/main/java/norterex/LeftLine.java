/*
 * A left-document merge line whose counterpart, cast to MiddleLine, comes from the model's middle
 * side.
 */
package norterex;

public final class LeftLine extends MergeLine {

  LeftLine(TextDocument document, int index, DiffModel model) {
    super(document, index, model);
  }

  @Override
  public MiddleLine getCounterpart() {
    return (MiddleLine) getCounterpartIn(model.middle);
  }
}
