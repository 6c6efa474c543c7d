/*
 * Positions the controls of one composite in a table whose columns and rows are declared up front
 * or added on demand for the cells placed in them. Measuring runs in two passes. Column widths
 * come from minimums, shared specs, spanning cells and the leftover width for fill columns. Row
 * heights then come from each cell measured at its column width. Nested grids made with the
 * constructor are never installed as a layout; the grid holding them measures them and positions
 * their controls inside the parent's coordinates.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;

/**
 * A layout of cells addressed by row and column. Columns are sized by their content, fixed gaps,
 * or fill the width left over; rows are sized by their content or are fixed gaps. A cell holds a
 * control, a nested grid of controls of the same parent, or a text that becomes a bold label.
 */
public final class GridBuilder extends Layout {

  private static final int GAP = 12;
  /**
   * Start height of a row added by addRowGap; content placed in that row can still make it taller.
   */
  private static final int ROW_GAP = 4;

  /**
   * One placed item with its top-left cell, its span and how it sits in the spanned area; place
   * and placeSpanning put it at the top left, full width and natural height.
   */
  private record Cell(Object item, int row, int col, int rowSpan, int colSpan, boolean alignLeft, boolean alignTop, boolean preferredWidth,
      boolean fillHeight) {
  }

  private final Composite parent;
  /**
   * Parallel per-column lists, always grown together by addColumn: kind, minimum width and
   * shared-width spec, the spec null when the width is not shared.
   */
  private final List<Integer> columnKinds = new ArrayList<>();
  private final List<Integer> columnMinimum = new ArrayList<>();
  private final List<ColumnSpec> columnSpecs = new ArrayList<>();
  /**
   * One entry per row: -1 for a row sized only by content, otherwise a fixed height that content
   * can still raise.
   */
  private final List<Integer> rowHeights = new ArrayList<>();
  private final List<Cell> cells = new ArrayList<>();

  private static final int CONTENT = 0;
  private static final int FILL = 1;
  private static final int FIXED = 2;

  /**
   * A grid nested in another grid of the same parent.
   */
  public GridBuilder(Composite parent) {
    // Does not install itself as parent's layout; it only takes part in layout once placed into an
    // outer grid.
    this.parent = parent;
  }

  /**
   * A grid that lays out parent.
   */
  public static GridBuilder create(Composite parent) {
    GridBuilder grid = new GridBuilder(parent);
    parent.setLayout(grid);
    return grid;
  }

  private void addColumn(int kind, int minimum, ColumnSpec spec) {
    columnKinds.add(kind);
    columnMinimum.add(minimum);
    columnSpecs.add(spec);
  }

  public void addColumn() {
    addColumn(CONTENT, 0, null);
  }

  public void addFillColumn() {
    addColumn(FILL, 0, null);
  }

  /**
   * Columns that share a spec get the same width, at least minWidth.
   */
  public void addSizedColumn(int minWidth, ColumnSpec spec) {
    // Columns share a width only when they hold the identical spec object, since the comparison
    // uses == rather than equals.
    addColumn(CONTENT, minWidth, spec);
  }

  public void addGapColumn() {
    addColumn(FIXED, GAP, null);
  }

  /**
   * Adds a row sized by its content and returns its index.
   */
  public int addRow() {
    rowHeights.add(-1);
    return rowHeights.size() - 1;
  }

  public int currentRow() {
    return rowHeights.size() - 1;
  }

  /**
   * Gap rows take an index just like content rows, so callers that address rows by number must
   * count them.
   */
  public void addGap(int height) {
    rowHeights.add(height);
  }

  public void addRowGap() {
    addGap(ROW_GAP);
  }

  public void addSectionGap() {
    addGap(com.syntevo.q.gui.Spacing.getInstance().getSectionGap());
  }

  public void place(Object item, int row, int col) {
    placeSpanning(item, row, col, 1, 1);
  }

  public void placeSpanning(Object item, int row, int col, int rowSpan, int colSpan) {
    // A String becomes a bold Label on parent; a cell placed here fills its columns' width and
    // keeps its natural height at the top left.
    cells.add(new Cell(item instanceof String text ? label(text) : item, row, col, rowSpan, colSpan, true, true, false, false));
  }

  /**
   * Places item in its cells at the left or right and the top or bottom; with preferredWidth it
   * keeps its own width instead of filling the cells' width, and with fillHeight it takes their
   * height.
   */
  public void placeAligned(Object item, int row, int col, int rowSpan, int colSpan, boolean alignLeft, boolean alignTop, boolean preferredWidth,
      boolean fillHeight) {
    // Unlike placeSpanning, a String item is stored as is, not turned into a label.
    cells.add(new Cell(item, row, col, rowSpan, colSpan, alignLeft, alignTop, preferredWidth, fillHeight));
  }

  private Label label(String text) {
    Label label = new Label(parent, SWT.NONE);
    label.setText(text);
    FontData data = label.getFont().getFontData()[0];
    // The derived bold font is an OS resource that SWT does not free by itself, so it is disposed
    // together with the label.
    Font bold = new Font(label.getDisplay(), data.getName(), data.getHeight(), SWT.BOLD);
    label.setFont(bold);
    label.addDisposeListener(event -> bold.dispose());
    return label;
  }

  private Point preferred(Object item) {
    return item instanceof GridBuilder grid ? grid.size(SWT.DEFAULT) : ((Control) item).computeSize(SWT.DEFAULT, SWT.DEFAULT);
  }

  /**
   * Adds content columns and rows until every cell's span fits. For example, a cell at column 3
   * with colSpan 2 on a two-column grid adds three columns.
   */
  private void ensureSize() {
    int columns = 0;
    int rows = 0;
    for (Cell cell : cells) {
      columns = Math.max(columns, cell.col + cell.colSpan);
      rows = Math.max(rows, cell.row + cell.rowSpan);
    }
    while (columnKinds.size() < columns) {
      addColumn();
    }
    while (rowHeights.size() < rows) {
      addRow();
    }
  }

  /**
   * Every step only raises widths, so no column ends below its minimum or its widest single-column
   * cell.
   */
  private int[] columnWidths(int width) {
    ensureSize();
    int[] widths = new int[columnKinds.size()];
    for (int i = 0; i < widths.length; i++) {
      widths[i] = columnMinimum.get(i);
    }
    for (Cell cell : cells) {
      if (cell.colSpan == 1) {
        widths[cell.col] = Math.max(widths[cell.col], preferred(cell.item).x);
      }
    }
    // Each spec column takes the widest width in its spec group. For example, widths 80 and 120
    // sharing a spec both become 120.
    for (int i = 0; i < widths.length; i++) {
      for (int j = 0; j < widths.length; j++) {
        if (columnSpecs.get(i) != null && columnSpecs.get(i) == columnSpecs.get(j)) {
          widths[i] = Math.max(widths[i], widths[j]);
        }
      }
    }
    // A spanning cell wider than its columns pushes the shortfall into its last column. For
    // example, preferred 100 over columns of 30 and 40 raises the second to 70.
    for (Cell cell : cells) {
      int missing = preferred(cell.item).x - span(widths, cell.col, cell.colSpan);
      if (cell.colSpan > 1 && missing > 0) {
        widths[cell.col + cell.colSpan - 1] += missing;
      }
    }
    // Leftover width is split by integer division, e.g. 121 spare pixels over two fill columns
    // give each 60; a zero or negative leftover adds nothing.
    int fills = (int) columnKinds.stream().filter(kind -> kind == FILL).count();
    int extra = width - span(widths, 0, widths.length);
    for (int i = 0; i < widths.length && fills > 0 && extra > 0; i++) {
      if (columnKinds.get(i) == FILL) {
        widths[i] += extra / fills;
      }
    }
    return widths;
  }

  private int[] rowHeights(int[] widths) {
    int[] heights = new int[rowHeights.size()];
    for (int i = 0; i < heights.length; i++) {
      heights[i] = Math.max(0, rowHeights.get(i));
    }
    for (Cell cell : cells) {
      // Cells are measured at their spanned width, so wrapping controls report their wrapped
      // height; with preferredWidth they use natural width, as layout does.
      int height = cell.item instanceof GridBuilder grid ? grid.size(span(widths, cell.col, cell.colSpan)).y
          : ((Control) cell.item).computeSize(cell.preferredWidth ? SWT.DEFAULT : span(widths, cell.col, cell.colSpan), SWT.DEFAULT).y;
      // A shortfall over spanned rows goes into the last spanned row. For example, a 50-pixel cell
      // over rows of 20 and 10 raises the second to 30.
      int missing = height - span(heights, cell.row, cell.rowSpan);
      if (missing > 0) {
        heights[cell.row + cell.rowSpan - 1] += missing;
      }
    }
    return heights;
  }

  private static int span(int[] sizes, int from, int count) {
    int sum = 0;
    for (int i = from; i < from + count && i < sizes.length; i++) {
      sum += sizes[i];
    }
    return sum;
  }

  private Point size(int width) {
    int[] widths = columnWidths(width);
    return new Point(span(widths, 0, widths.length), span(rowHeights(widths), 0, rowHeights.size()));
  }

  /**
   * Nested grids get their cell's origin and width because their controls belong to the same
   * parent; rows are never stretched.
   */
  private void layout(int x, int y, int width) {
    int[] widths = columnWidths(width);
    int[] heights = rowHeights(widths);
    for (Cell cell : cells) {
      int left = x + span(widths, 0, cell.col);
      int top = y + span(heights, 0, cell.row);
      int cellWidth = span(widths, cell.col, cell.colSpan);
      if (cell.item instanceof GridBuilder grid) {
        grid.layout(left, top, cellWidth);
      } else {
        Control control = (Control) cell.item;
        Point size = control.computeSize(cell.preferredWidth ? SWT.DEFAULT : cellWidth, SWT.DEFAULT);
        int controlWidth = cell.preferredWidth ? Math.min(size.x, cellWidth) : cellWidth;
        int cellHeight = span(heights, cell.row, cell.rowSpan);
        int controlHeight = cell.fillHeight ? cellHeight : size.y;
        // Right or bottom alignment shifts the control by the free space, e.g. a 60-wide control
        // in a 100-wide cell starts 40 pixels in.
        control.setBounds(cell.alignLeft ? left : left + cellWidth - controlWidth, cell.alignTop ? top : top + cellHeight - controlHeight,
            controlWidth, controlHeight);
      }
    }
  }

  @Override
  protected Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache) {
    // Without a width hint the grid is measured at width 0, so fill columns add nothing; a given
    // hint replaces the measured size.
    Point size = size(wHint == SWT.DEFAULT ? 0 : wHint);
    return new Point(wHint == SWT.DEFAULT ? size.x : wHint, hHint == SWT.DEFAULT ? size.y : hHint);
  }

  @Override
  protected void layout(Composite composite, boolean flushCache) {
    Rectangle area = composite.getClientArea();
    layout(area.x, area.y, area.width);
  }
}
