package norterex;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jgit.diff.Edit;
import org.eclipse.jgit.diff.EditList;
import org.eclipse.jgit.diff.HistogramDiff;
import org.eclipse.jgit.diff.RawText;
import org.eclipse.jgit.diff.RawTextComparator;
import org.jetbrains.annotations.Nullable;

/**
 * The differences of a merge view: between the left and the middle document and between the
 * middle and the right one. A difference is a conflict where both sides changed the same middle
 * lines.
 */
public final class DiffModel {

  final MergeDocument left;
  final MergeDocument middle;
  final MergeDocument right;
  private final EditList leftEdits;
  private final EditList rightEdits;
  private final List<MergeRange> leftRanges = new ArrayList<>();
  private final List<MergeRange> rightRanges = new ArrayList<>();

  private DiffModel(MergeDocument left, MergeDocument middle, MergeDocument right) {
    this.left = left;
    this.middle = middle;
    this.right = right;
    leftEdits = diff(left, middle);
    rightEdits = diff(middle, right);
    for (Edit edit : leftEdits) {
      leftRanges.add(new MergeRange(left, edit.getBeginA(), edit.getEndA(), middle, edit.getBeginB(), edit.getEndB(),
          rightEdits.stream().anyMatch(other -> overlap(edit.getBeginB(), edit.getEndB(), other.getBeginA(), other.getEndA()))));
    }
    for (Edit edit : rightEdits) {
      rightRanges.add(new MergeRange(middle, edit.getBeginA(), edit.getEndA(), right, edit.getBeginB(), edit.getEndB(),
          leftEdits.stream().anyMatch(other -> overlap(edit.getBeginA(), edit.getEndA(), other.getBeginB(), other.getEndB()))));
    }
  }

  /**
   * Computes the model and gives each document its diff lines.
   */
  public static DiffModel compute(MergeDocument left, MergeDocument middle, MergeDocument right) {
    DiffModel model = new DiffModel(left, middle, right);
    List<DiffLine> leftLines = new ArrayList<>();
    List<DiffLine> middleLines = new ArrayList<>();
    List<DiffLine> rightLines = new ArrayList<>();
    for (int i = 0; i <= left.getLineCount(); i++) {
      leftLines.add(new LeftLine(left, i, model));
    }
    for (int i = 0; i <= middle.getLineCount(); i++) {
      middleLines.add(new MiddleLine(middle, i, model));
    }
    for (int i = 0; i <= right.getLineCount(); i++) {
      rightLines.add(new DiffLine(right, i, model));
    }
    left.setDiffLines(leftLines);
    middle.setDiffLines(middleLines);
    right.setDiffLines(rightLines);
    return model;
  }

  private static EditList diff(TextDocument a, TextDocument b) {
    return new HistogramDiff().diff(RawTextComparator.DEFAULT, raw(a), raw(b));
  }

  private static RawText raw(TextDocument document) {
    return new RawText((document.getText() + "\n").getBytes(StandardCharsets.UTF_8));
  }

  /**
   * Whether two line ranges touch; an empty range stands for the position it lies at.
   */
  private static boolean overlap(int aStart, int aEnd, int bStart, int bEnd) {
    return aStart <= Math.max(bStart, bEnd - 1) && bStart <= Math.max(aStart, aEnd - 1);
  }

  /**
   * The differences between first and second, which must be neighbours: left and middle, or
   * middle and right.
   */
  public List<MergeRange> getRanges(TextDocument first, TextDocument second) {
    return first == left || second == left ? leftRanges : rightRanges;
  }

  /**
   * The difference that holds line index of document, or whose side in document is empty and
   * stands at index.
   */
  @Nullable
  MergeRange rangeAt(TextDocument document, int index, TextDocument other) {
    for (MergeRange range : getRanges(document, other)) {
      if (range.contains(document, index) || range.getStart(document) == index && range.getEnd(document) == index) {
        return range;
      }
    }
    return null;
  }

  DiffLine counterpart(DiffLine line, TextDocument other) {
    EditList edits = line.document == left || other == left ? leftEdits : rightEdits;
    boolean fromA = line.document == left || line.document == middle && other == right;
    int offset = 0;
    for (Edit edit : edits) {
      int begin = fromA ? edit.getBeginA() : edit.getBeginB();
      int end = fromA ? edit.getEndA() : edit.getEndB();
      int otherBegin = fromA ? edit.getBeginB() : edit.getBeginA();
      int otherEnd = fromA ? edit.getEndB() : edit.getEndA();
      if (line.index < begin) {
        break;
      }
      if (line.index < end) {
        return other.getDiffLine(otherBegin + Math.min(line.index - begin, Math.max(otherEnd - otherBegin - 1, 0)));
      }
      offset = otherEnd - end;
    }
    return other.getDiffLine(Math.min(line.index + offset, other.getLineCount()));
  }
}
