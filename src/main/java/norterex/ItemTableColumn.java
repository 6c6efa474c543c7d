package norterex;

import com.syntevo.q.gui.LineBuffer;

/**
 * A column of an ItemTable, named by its key.
 */
public abstract class ItemTableColumn {

  private final String key;

  protected ItemTableColumn(String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }

  /**
   * Writes what the cell of entry shows.
   */
  protected abstract void renderEntry(Object entry, LineBuffer buffer);

  /**
   * The entry's text for type-ahead search.
   */
  protected abstract String getEntryText(Object entry);
}
