package norterex;

/**
 * A table column that shows a text of each item.
 */
public abstract class TextColumn {

  private final String title;

  protected TextColumn(String title) {
    this.title = title;
  }

  public String getTitle() {
    return title;
  }

  public abstract String getText(Object item);
}
