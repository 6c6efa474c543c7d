/*
 * Connects an ItemList to a ColumnTable. setItems makes the list call refresh on every change and
 * redraws the table at once, and getSelected maps the table's selection index back to an item.
 */
package norterex;

import org.jetbrains.annotations.Nullable;

/**
 * The items a column table shows; the table follows every change of them.
 */
public final class TableModel {

  private final ColumnTable table;
  private ItemList items = new ItemList();

  public TableModel(ColumnTable table) {
    this.table = table;
  }

  public ItemList getItems() {
    return items;
  }

  public void setItems(ItemList items) {
    this.items = items;
    items.setListener(this::refresh);
    refresh();
  }

  ColumnTable getTable() {
    return table;
  }

  void refresh() {
    table.showRows(items);
  }

  @Nullable
  Object getSelected() {
    int index = table.getSelectionIndex();
    // A negative index means nothing is selected.
    return index < 0 ? null : items.get(index);
  }
}
