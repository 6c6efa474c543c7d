package norterex;

/**
 * Adds and edits the items of a list editor.
 */
public interface ListEditorHost {

  ItemList getModel();

  void editItem(Object value, ListEditorParent parent, Runnable done);

  void addItem(ListEditorParent parent, Object value, Sink sink);
}
