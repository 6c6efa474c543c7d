package norterex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * The lines of a text, with its caret line, its selected lines and, once the merge view computed
 * them, the diff lines of each line.
 */
public class TextDocument {

  private final List<String> lines = new ArrayList<>();
  private int caretLine;
  private int selectionStart;
  private int selectionEnd;
  private List<DiffLine> diffLines = List.of();

  public TextDocument(String text) {
    lines.addAll(Arrays.asList(text.split("\n", -1)));
  }

  public String getText() {
    return String.join("\n", lines);
  }

  public int getLineCount() {
    return lines.size();
  }

  public String getLine(int index) {
    return lines.get(index);
  }

  public List<String> getLines(int from, int to) {
    return new ArrayList<>(lines.subList(from, to));
  }

  /**
   * Replaces the lines from up to to with replacement.
   */
  public void replaceLines(int from, int to, List<String> replacement) {
    lines.subList(from, to).clear();
    lines.addAll(from, replacement);
    changed(from, from + replacement.size());
  }

  public int getCaretLine() {
    return caretLine;
  }

  public void setCaretLine(int line) {
    caretLine = line;
  }

  /**
   * Selects the lines from up to to; the caret goes to the last one.
   */
  public void select(int from, int to) {
    selectionStart = from;
    selectionEnd = to;
    caretLine = Math.max(from, to - 1);
  }

  public int getSelectionStart() {
    return selectionStart;
  }

  public int getSelectionEnd() {
    return selectionEnd;
  }

  /**
   * The diff line of the caret line, or null before the diff was computed.
   */
  @Nullable
  public DiffLine getCurrentLine() {
    return caretLine < diffLines.size() ? diffLines.get(caretLine) : null;
  }

  /**
   * The diff line at index; the line count gives the position after the last line.
   */
  public DiffLine getDiffLine(int index) {
    return diffLines.get(index);
  }

  void setDiffLines(List<DiffLine> diffLines) {
    this.diffLines = diffLines;
  }

  protected void changed(int from, int to) {
  }
}
