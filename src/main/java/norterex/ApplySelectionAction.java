package norterex;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Copies every difference that a selected line of the source lies in into the target.
 */
abstract class ApplySelectionAction extends ApplyLineAction {

  protected ApplySelectionAction(boolean enabled, TextDocument source, TextDocument target, String id) {
    super(enabled, source, target, id);
  }

  @Override
  protected void perform() {
    Set<MergeRange> ranges = new LinkedHashSet<>();
    for (int line = source.getSelectionStart(); line < source.getSelectionEnd(); line++) {
      MergeRange range = source.getDiffLine(line).getRange(target);
      if (range != null) {
        ranges.add(range);
      }
    }
    // From the bottom up, so earlier differences keep their lines.
    ranges.stream().sorted((a, b) -> b.getStart(target) - a.getStart(target)).forEach(this::apply);
  }
}
