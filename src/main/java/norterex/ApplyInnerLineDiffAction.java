package norterex;

/**
 * Copies the part of the caret line that differs from its counterpart in the target: the text
 * between their common start and common end.
 */
abstract class ApplyInnerLineDiffAction extends UiAction {

  final TextDocument source;
  final TextDocument target;
  final String id;

  protected ApplyInnerLineDiffAction(boolean enabled, TextDocument source, TextDocument target, String id) {
    this.source = source;
    this.target = target;
    this.id = id;
    setEnabled(enabled);
    setText(getTitle());
  }

  protected abstract String getTitle();

  @Override
  protected void perform() {
    DiffLine line = source.getCurrentLine();
    MergeRange range = line == null ? null : line.getRange(target);
    if (range == null || !range.isModification()) {
      return;
    }
    int targetLine = line.getCounterpartIn(target).getIndex();
    String from = source.getLine(line.getIndex());
    String to = target.getLine(targetLine);
    int prefix = 0;
    while (prefix < from.length() && prefix < to.length() && from.charAt(prefix) == to.charAt(prefix)) {
      prefix++;
    }
    int suffix = 0;
    while (suffix < from.length() - prefix && suffix < to.length() - prefix
        && from.charAt(from.length() - 1 - suffix) == to.charAt(to.length() - 1 - suffix)) {
      suffix++;
    }
    String applied = to.substring(0, prefix) + from.substring(prefix, from.length() - suffix) + to.substring(to.length() - suffix);
    target.replaceLines(targetLine, targetLine + 1, java.util.List.of(applied));
  }
}
