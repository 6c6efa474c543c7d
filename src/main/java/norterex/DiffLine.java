package norterex;

import org.jetbrains.annotations.Nullable;

/**
 * A line of a document in the diff model.
 */
public class DiffLine {

  final TextDocument document;
  final int index;
  final DiffModel model;

  DiffLine(TextDocument document, int index, DiffModel model) {
    this.document = document;
    this.index = index;
    this.model = model;
  }

  public int getIndex() {
    return index;
  }

  /**
   * The difference to other this line lies in, or that stands at this line with no lines of this
   * document, or null where the two documents agree.
   */
  @Nullable
  public MergeRange getRange(TextDocument other) {
    return model.rangeAt(document, index, other);
  }

  /**
   * The line of other that this line corresponds to: the same line where the documents agree,
   * else the corresponding line of the difference, or its start when other has no lines there.
   */
  public DiffLine getCounterpartIn(TextDocument other) {
    return model.counterpart(this, other);
  }
}
