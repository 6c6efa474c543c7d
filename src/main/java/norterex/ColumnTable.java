/*
 * Wraps an SWT table whose header shows one column per added TextColumn; showRows clears all rows
 * and builds one row per item, filling cell i from column i's text and turning null into empty
 * text.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * A table with one column per TextColumn, a row per item.
 */
public final class ColumnTable {

  private final Table table;
  /**
   * Kept in the same order as the table's columns, because addColumn appends to both, so index i
   * names the same column in each.
   */
  private final List<TextColumn> columns = new ArrayList<>();

  public ColumnTable(boolean multiSelection, Composite parent) {
    table = new Table(parent, SWT.BORDER | SWT.FULL_SELECTION | (multiSelection ? SWT.MULTI : SWT.SINGLE));
    table.setHeaderVisible(true);
  }

  public void addColumn(TextColumn column) {
    columns.add(column);
    TableColumn tableColumn = new TableColumn(table, SWT.NONE);
    tableColumn.setText(column.getTitle());
    // Every column starts 180 pixels wide, whatever its title or content.
    tableColumn.setWidth(180);
  }

  /**
   * The size the table asks for in a layout.
   */
  public void setSize(Point size) {
    // With fill and grab in both directions, the hints give the preferred size and the table can
    // still grow beyond it.
    GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
    data.widthHint = size.x;
    data.heightHint = size.y;
    table.setLayoutData(data);
  }

  public Control getControl() {
    return table;
  }

  void showRows(List<?> items) {
    // Rows are rebuilt from scratch each time, so any previous selection is gone.
    table.removeAll();
    for (Object item : items) {
      TableItem row = new TableItem(table, SWT.NONE);
      for (int i = 0; i < columns.size(); i++) {
        row.setText(i, Html.nullToEmpty(columns.get(i).getText(item)));
      }
    }
  }

  /**
   * Returns -1 when no row is selected.
   */
  int getSelectionIndex() {
    return table.getSelectionIndex();
  }
}
