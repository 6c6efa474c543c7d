package norterex;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;

/**
 * Paints the differences between two documents of a merge view as bands joining their lines.
 */
abstract class MergeHighlighter {

  private final String name;

  protected MergeHighlighter(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  protected abstract DiffModel getDiffModel();

  protected abstract TextDocument getFirstDocument();

  protected abstract TextDocument getSecondDocument();

  protected abstract DiffLine mapToFirst(DiffLine line);

  protected abstract DiffLine mapToSecond(DiffLine line);

  protected abstract Color getLineColor(DiffRange range);

  protected abstract Color getFillColor(DiffRange range);

  /**
   * Paints each difference as a band from its lines in the first document, at x, to its lines in
   * the second, at x + width.
   */
  public void paint(GC gc, int x, int width, int lineHeight) {
    DiffModel model = getDiffModel();
    if (model == null) {
      return;
    }
    TextDocument first = getFirstDocument();
    TextDocument second = getSecondDocument();
    for (MergeRange range : model.getRanges(first, second)) {
      boolean firstEmpty = range.getStart(first) == range.getEnd(first);
      int firstTop = firstEmpty ? mapToFirst(second.getDiffLine(range.getStart(second))).getIndex() : range.getStart(first);
      int secondTop = firstEmpty ? range.getStart(second) : mapToSecond(first.getDiffLine(range.getStart(first))).getIndex();
      int[] band = {x, firstTop * lineHeight, x + width, secondTop * lineHeight,
          x + width, (secondTop + range.getEnd(second) - range.getStart(second)) * lineHeight,
          x, (firstTop + range.getEnd(first) - range.getStart(first)) * lineHeight};
      gc.setBackground(getFillColor(range));
      gc.fillPolygon(band);
      gc.setForeground(getLineColor(range));
      gc.drawPolygon(band);
    }
  }
}
