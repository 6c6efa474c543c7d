/*
 * Wraps an SWT Table and fills every cell eagerly: setItems renders each item through each column
 * into a LineBuffer and sets the text. The calls must come in order. initialize must run first,
 * because the table is null until then. All addColumn calls must precede createColumns, and
 * createColumns must precede setItems, so cell i lines up with column i. The item list is kept so
 * that a selection index can be mapped back to its item.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

import com.syntevo.q.gui.LineBuffer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.jetbrains.annotations.Nullable;

/**
 * A table of items, one row each, whose cells its columns render.
 */
public final class ItemTable {

  private final boolean multiSelection;
  private final Composite parent;
  private final List<ItemTableColumn> columns = new ArrayList<>();
  /**
   * Null until initialize.
   */
  private Table table;
  private List<?> items = List.of();

  public ItemTable(boolean multiSelection, Composite parent) {
    this.multiSelection = multiSelection;
    this.parent = parent;
  }

  public void initialize() {
    // FULL_SELECTION highlights whole rows; multiSelection picks MULTI or SINGLE.
    table = new Table(parent, SWT.FULL_SELECTION | (multiSelection ? SWT.MULTI : SWT.SINGLE));
  }

  public Table getTable() {
    return table;
  }

  public void setHeaderVisible(boolean visible) {
    table.setHeaderVisible(visible);
  }

  public void setLinesVisible(boolean visible) {
    table.setLinesVisible(visible);
  }

  public void addColumn(ItemTableColumn column) {
    columns.add(column);
  }

  public void createColumns() {
    for (ItemTableColumn column : columns) {
      // The key becomes the header text. Columns added after this call get no TableColumn.
      new TableColumn(table, SWT.NONE).setText(column.getKey());
    }
  }

  public void setItems(List<?> items) {
    // The list itself is kept. getSelectedItem reads it, but cell texts change only on the next
    // setItems.
    this.items = items;
    // Adds or drops rows so that getItem(row) is valid for each item.
    table.setItemCount(items.size());
    for (int row = 0; row < items.size(); row++) {
      TableItem item = table.getItem(row);
      for (int i = 0; i < columns.size(); i++) {
        // A fresh buffer per cell, so no cell text carries over into the next.
        LineBuffer buffer = new LineBuffer();
        columns.get(i).renderEntry(items.get(row), buffer);
        item.setText(i, buffer.toString());
      }
    }
  }

  public int getItemCount() {
    return table.getItemCount();
  }

  public int getSelectionCount() {
    return table.getSelectionCount();
  }

  public int getSelectionIndex() {
    return table.getSelectionIndex();
  }

  public void select(int index) {
    table.setSelection(index);
  }

  @Nullable
  public Object getSelectedItem() {
    int index = table.getSelectionIndex();
    // An index below zero means nothing is selected; otherwise the kept list must still be as long
    // as the table.
    return index < 0 ? null : items.get(index);
  }

  public boolean isDisposed() {
    return table.isDisposed();
  }
}
