/*
 * Rewrites the target's counterpart of the caret line as the target's common start, the source
 * line's differing middle and the target's common end.
 */
package norterex;

/**
 * Copies the part of the caret line that differs from its counterpart in the target: the text
 * between their common start and common end.
 */
abstract class ApplyInnerLineDiffAction extends ApplyLineAction {

  protected ApplyInnerLineDiffAction(boolean enabled, TextDocument source, TextDocument target, String id) {
    super(enabled, source, target, id);
  }

  @Override
  protected DiffLine mapLine(DiffLine line) {
    return line.getCounterpartIn(target);
  }

  @Override
  protected void perform() {
    DiffLine line = source.getCurrentLine();
    MergeRange range = line == null ? null : line.getRange(target);
    // Does nothing when there is no caret line, no range or a range that is not a modification.
    if (range == null || !range.isModification()) {
      return;
    }
    int targetLine = mapLine(line).getIndex();
    String from = source.getLine(line.getIndex());
    String to = target.getLine(targetLine);
    int prefix = 0;
    while (prefix < from.length() && prefix < to.length() && from.charAt(prefix) == to.charAt(prefix)) {
      prefix++;
    }
    int suffix = 0;
    // Bounding by length minus prefix keeps the prefix and suffix from overlapping: from "abc" and
    // to "abXc" give prefix 2, then suffix 1 (limit 3-2=1), so the line becomes "ab" + "" + "c".
    while (suffix < from.length() - prefix && suffix < to.length() - prefix
        && from.charAt(from.length() - 1 - suffix) == to.charAt(to.length() - 1 - suffix)) {
      suffix++;
    }
    String applied = to.substring(0, prefix) + from.substring(prefix, from.length() - suffix) + to.substring(to.length() - suffix);
    target.replaceLines(targetLine, targetLine + 1, java.util.List.of(applied));
  }
}
