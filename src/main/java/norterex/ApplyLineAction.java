package norterex;

import java.util.List;

/**
 * Copies the difference at the source's caret line into the target: the target's lines of that
 * difference become the source's. Subclasses map a source line to its target line.
 */
abstract class ApplyLineAction extends UiAction {

  final TextDocument source;
  final TextDocument target;
  final String id;

  protected ApplyLineAction(boolean enabled, TextDocument source, TextDocument target, String id) {
    this.source = source;
    this.target = target;
    this.id = id;
    setEnabled(enabled);
    setText(getTitle());
  }

  protected abstract String getTitle();

  protected abstract DiffLine mapLine(DiffLine line);

  @Override
  protected void perform() {
    DiffLine line = source.getCurrentLine();
    if (line != null) {
      apply(line.getRange(target));
    }
  }

  /**
   * Copies range, if any, from the source to the target.
   */
  void apply(MergeRange range) {
    if (range == null) {
      return;
    }
    int start = range.getStart(source);
    int end = range.getEnd(source);
    int targetStart = start < end ? mapLine(source.getDiffLine(start)).getIndex() : range.getStart(target);
    List<String> lines = source.getLines(start, end);
    target.replaceLines(targetStart, targetStart + range.getEnd(target) - range.getStart(target), lines);
  }
}
