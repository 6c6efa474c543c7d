/*
 * Shows three documents side by side on one double-buffered canvas. The constructor hooks a
 * ModelChangeHandler and a RangeChangeNotifier to each document, then computes the diff model and
 * the navigation stops. recompute rebuilds the DiffModel from all three documents, fires a model
 * change on the middle document and redraws. Painting splits the width into three equal columns
 * with gutters between them. It fills the left-to-middle differences in both columns, joins them
 * with bands in the first gutter, and then draws the text of all three documents.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Shows a left, a middle and a right document side by side with the differences between them,
 * and offers the actions that copy differences from one document to another.
 */
public final class MergeView {

  /**
   * Pixel width of each gap between columns; the highlighter draws its bands in the first one.
   */
  private static final int GUTTER = 40;

  /**
   * Translated titles of the view's actions.
   */
  public static final class ActionLabels {
    final String applyLineToLeft;
    final String applyLineToMiddle;
    final String applySelectionToLeft;
    final String applySelectionToMiddle;
    final String applyInnerLineToLeft;
    final String applyInnerLineToMiddle;
    final String applyInnerLineToRight;

    /**
     * Seven String parameters in field order; swapped arguments still compile, so keep the order.
     */
    public ActionLabels(String applyLineToLeft, String applyLineToMiddle, String applySelectionToLeft, String applySelectionToMiddle,
        String applyInnerLineToLeft, String applyInnerLineToMiddle, String applyInnerLineToRight) {
      this.applyLineToLeft = applyLineToLeft;
      this.applyLineToMiddle = applyLineToMiddle;
      this.applySelectionToLeft = applySelectionToLeft;
      this.applySelectionToMiddle = applySelectionToMiddle;
      this.applyInnerLineToLeft = applyInnerLineToLeft;
      this.applyInnerLineToMiddle = applyInnerLineToMiddle;
      this.applyInnerLineToRight = applyInnerLineToRight;
    }
  }

  /**
   * Which difference the user is at.
   */
  static final class ViewState {
    /**
     * An index into Navigator.stops, kept in range by update.
     */
    int currentStop;
  }

  /**
   * The middle lines where differences start, to step through them.
   */
  final class Navigator {
    /**
     * Middle-line indices, sorted ascending. Left-to-middle and middle-to-right differences that
     * start on the same middle line both appear.
     */
    final List<Integer> stops = new ArrayList<>();

    void update(ViewState state) {
      stops.clear();
      // Both pairs are measured in the middle document, so their stops can be sorted together.
      diffModel.getRanges(leftDocument, middleDocument).forEach(range -> stops.add(range.getStart(middleDocument)));
      diffModel.getRanges(middleDocument, rightDocument).forEach(range -> stops.add(range.getStart(middleDocument)));
      stops.sort(null);
      // Clamps the current stop to the last index, or 0 when there are no stops. If the stops
      // shrink from five to three while the current stop is 4, it becomes min(4, 2) = 2.
      state.currentStop = Math.min(state.currentStop, Math.max(0, stops.size() - 1));
    }
  }

  final ActionLabels actionLabels;
  final MergeDocument leftDocument;
  final MergeDocument middleDocument;
  final MergeDocument rightDocument;
  final List<RangeListener> rangeListeners = new CopyOnWriteArrayList<>();
  final Navigator navigator = new Navigator();
  final ViewState viewState = new ViewState();
  private final LeftMergeHighlighter highlighter;
  private final Canvas canvas;
  /**
   * Replaced as a whole on each recompute; set by the constructor before any paint can read it.
   */
  DiffModel diffModel;
  /**
   * Counts redraw requests, including those made when the canvas is gone.
   */
  int invalidations;

  public MergeView(Composite parent, String left, String middle, String right, ActionLabels actionLabels) {
    this.actionLabels = actionLabels;
    leftDocument = new MergeDocument(left);
    middleDocument = new MergeDocument(middle);
    rightDocument = new MergeDocument(right);
    for (MergeDocument document : List.of(leftDocument, middleDocument, rightDocument)) {
      document.addDocumentListener(new ModelChangeHandler(this, document));
      document.addRangeListener(new RangeChangeNotifier(this));
    }
    // Created before the canvas because the paint listener uses it.
    highlighter = new LeftMergeHighlighter(this, new MergeColors());
    // DOUBLE_BUFFERED avoids flicker on each redraw.
    canvas = new Canvas(parent, SWT.DOUBLE_BUFFERED);
    canvas.addPaintListener(event -> paint(event.gc));
    // Must run before navigator.update, which reads diffModel.
    recompute();
    navigator.update(viewState);
  }

  public Control getControl() {
    return canvas;
  }

  public MergeDocument getLeftDocument() {
    return leftDocument;
  }

  public MergeDocument getMiddleDocument() {
    return middleDocument;
  }

  public MergeDocument getRightDocument() {
    return rightDocument;
  }

  public void addRangeListener(RangeListener listener) {
    rangeListeners.add(listener);
  }

  /**
   * Runs callback once, when the diff model is next computed.
   */
  public void runOnNextModelChange(Runnable callback) {
    // Registered on the middle document because recompute fires model changes only there.
    middleDocument.addModelListener(new RunOnceListener(this, callback));
  }

  public SnapshotProvider getMiddleSnapshots() {
    return new MiddleDocumentSupplier(this);
  }

  public SnapshotProvider getRightSnapshots() {
    return new RightDocumentSupplier(this);
  }

  /**
   * The actions of the view, titled from its labels.
   */
  public List<UiAction> createActions() {
    // The Left actions take middleDocument then leftDocument, the Middle ones leftDocument then
    // middleDocument, and the Right one middleDocument then rightDocument. Each string matches an
    // ActionLabels field name.
    return List.of(new ApplyLineLeftAction(this, true, middleDocument, leftDocument, "applyLineToLeft"),
        new ApplyLineMiddleAction(this, true, leftDocument, middleDocument, "applyLineToMiddle"),
        new ApplySelectionLeftAction(this, true, middleDocument, leftDocument, "applySelectionToLeft"),
        new ApplySelectionMiddleAction(this, true, leftDocument, middleDocument, "applySelectionToMiddle"),
        new ApplyInnerLineLeftAction(this, true, middleDocument, leftDocument, "applyInnerLineToLeft"),
        new ApplyInnerLineMiddleAction(this, true, leftDocument, middleDocument, "applyInnerLineToMiddle"),
        new ApplyInnerLineRightAction(this, true, middleDocument, rightDocument, "applyInnerLineToRight"));
  }

  void invalidate() {
    invalidations++;
    // Only a live canvas is redrawn; after disposal only the counter changes.
    if (canvas != null && !canvas.isDisposed()) {
      canvas.redraw();
    }
  }

  void recompute() {
    DiffModel old = diffModel;
    // Computed from scratch from all three documents each time.
    diffModel = DiffModel.compute(leftDocument, middleDocument, rightDocument);
    // Only range counts are compared. The first call is changed because old is null; ranges that
    // move but keep their counts report unchanged.
    boolean changed = old == null || old.getRanges(leftDocument, middleDocument).size() != diffModel.getRanges(leftDocument, middleDocument).size()
        || old.getRanges(middleDocument, rightDocument).size() != diffModel.getRanges(middleDocument, rightDocument).size();
    // Fired only on the middle document, so model listeners on the left and right documents hear
    // nothing.
    middleDocument.fireModelChanged(new ModelChange(diffModel), changed);
    invalidate();
  }

  private void paint(GC gc) {
    Rectangle area = canvas.getClientArea();
    int lineHeight = gc.getFontMetrics().getHeight();
    // Integer division. A width of 680 gives columns of 200, starting at 0, 240 and 480.
    int column = (area.width - 2 * GUTTER) / 3;
    int[] starts = {0, column + GUTTER, 2 * (column + GUTTER)};
    MergeDocument[] documents = {leftDocument, middleDocument, rightDocument};
    // Only left-to-middle differences are filled; middle-to-right ones get no fill here.
    for (MergeRange range : diffModel.getRanges(leftDocument, middleDocument)) {
      gc.setBackground(highlighter.getFillColor(range));
      // Height is the range's line count times the line height. An empty side gives zero height,
      // so an addition or deletion is filled in one column only.
      gc.fillRectangle(starts[0], range.getStart(leftDocument) * lineHeight, column, (range.getEnd(leftDocument) - range.getStart(leftDocument)) * lineHeight);
      gc.fillRectangle(starts[1], range.getStart(middleDocument) * lineHeight, column, (range.getEnd(middleDocument) - range.getStart(middleDocument)) * lineHeight);
    }
    // x is the left column's right edge and the width is one gutter. With columns of 200, bands
    // run from 200 to 240, where the middle column starts.
    highlighter.paint(gc, column, GUTTER, lineHeight);
    // Resets the foreground, which the highlighter set to a line color.
    gc.setForeground(canvas.getForeground());
    for (int d = 0; d < documents.length; d++) {
      for (int i = 0; i < documents[d].getLineCount(); i++) {
        // A 2-pixel inset. The transparent flag keeps the fills behind the text, and y is the line
        // index times the line height, with no scroll offset.
        gc.drawText(documents[d].getShownLine(i), starts[d] + 2, i * lineHeight, true);
      }
    }
  }
}
