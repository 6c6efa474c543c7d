/*
 * Hosts a table of SpellDictionary rows with list-editor controls for adding and editing entries.
 * createControl builds the two-column table and wraps it in a TableModel and ListEditorControls.
 * Because table and listEditor are only set there, it must run before any other method. Add and
 * edit requests arrive through addItem and editItem, which open a DictionaryEditor over the
 * current item list.
 */
package norterex;

import com.syntevo.common.gui.Composites;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

final class DictionaryListEditor implements ListEditorHost {
  private final ParentWindow parent;
  /**
   * Null until createControl runs.
   */
  private TableModel table;
  private ListEditorControls listEditor;

  public DictionaryListEditor(ParentWindow parent) {
    if (parent == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    }
    this.parent = parent;
  }

  @Override
  public ItemList getModel() {
    return table.getItems();
  }

  /**
   * Opens the editor in add mode over the current items. The new dictionary goes to the sink.
   */
  public void addDictionary(ListEditorParent editorParent, SpellDictionary value, Sink sink) {
    new DictionaryEditor(
      "Add spell checker dictionary",
      Messages.addDictionaryHelp(),
      parent
    ).openForAdd(getModel(), sink);
  }

  /**
   * The editor is opened over the current items, so a changed name can be checked against the
   * other entries.
   */
  public void editDictionary(SpellDictionary source, ListEditorParent editorParent, Runnable runnable) {
    new DictionaryEditor("Edit spell checker dictionary", Messages.editDictionaryHelp(), parent).open(source, getModel(), runnable);
  }

  /**
   * A new HashSet is built from the items, so duplicates collapse and later table edits do not
   * change the returned set.
   */
  public Set getDictionaries() {
    return new HashSet(table.getItems());
  }

  /**
   * The items are cleared first, so the given set replaces the contents rather than being
   * appended.
   */
  public void setDictionaries(Set dictionaries) {
    table.getItems().clear();
    table.getItems().addAll(dictionaries);
  }

  public Control createControl(Composite parent) {
    Composite panel = Composites.create(parent);

    ColumnTable columnTable = new ColumnTable(true, panel);
    columnTable.addColumn(new DictionaryNameProvider());
    columnTable.addColumn(new DictionaryFilePathProvider());
    columnTable.setSize(new Point(400, 120));
    Control control = columnTable.getControl();

    this.table = new TableModel(columnTable);
    this.table.setItems(new ItemList());
    this.listEditor = new ListEditorControls(this.table, this);

    // The list editor controls start from an empty list and are attached to the table control.
    ListEditorParent.attach(control, listEditor.create(Collections.emptyList(), panel));

    return panel;
  }

  public void processEvent(ListEvent event) {
    listEditor.handle(event);
  }

  @Override
  public void editItem(Object value, ListEditorParent editorParent, Runnable runnable) {
    editDictionary((SpellDictionary) value, editorParent, runnable);
  }

  @Override
  public void addItem(ListEditorParent editorParent, Object value, Sink sink) {
    addDictionary(editorParent, (SpellDictionary) value, sink);
  }
}
