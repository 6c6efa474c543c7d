/*
 * An editor dialog for one spell checker dictionary entry, with a name field and a dictionary-file
 * path field. createControl builds both fields, binds them to this editor as validator, hooks a
 * NameAutoFiller onto the file text box and lays them out in a grid. It must therefore run before
 * validate, loadFields or saveTo touch the fields. The base editor's untyped hooks (validateValue,
 * saveTo, loadFields) cast their value to SpellDictionary and delegate to the typed overloads.
 */
package norterex;

import com.syntevo.common.gui.Composites;

import java.io.File;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

final class DictionaryEditor extends AbstractEditor implements FieldValidator {
  LabeledText nameField;
  FilePathField fileField;

  /**
   * The file chooser offers *.dic files and carries its own dialog title.
   */
  public static FileFilters createDictionaryFileFilter() {
    return FileFilters.of(new ExtensionFilter("Dictionary Files", "*.dic"), new FileDialogTitle("Select Dictionary File"), Messages.fileFilters());
  }

  public DictionaryEditor(String title, String dialogId, ParentWindow parent) {
    super(title, SpellMessages.dictionaryHeading(), dialogId, parent);
    if (parent == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "2"));
    }
  }

  @Override
  public void validate(FormField field) throws ValidationException {
    if (field == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    }
    // The file field is bound through its text box (see addFieldsTo), so the match is against
    // getText rather than fileField itself. A null file, or a path that is not an existing regular
    // file, fails.
    if (field == fileField.getText()) {
      File file = fileField.getFile();
      if (file == null || !file.isFile()) {
        throw new ValidationException("Please select a dictionary file.");
      }
    } else if (field == nameField) {
      if (nameField.getText() == null) {
        throw new ValidationException("Please enter a name.");
      }
      // refreshState is reached only when the name check passes.
      refreshState();
    }
  }

  /**
   * Fails only on an exact, case-sensitive match with the given dictionary's name, and a null
   * entered name always passes. Example: entering "en" against a dictionary named "en" throws,
   * while "EN" does not.
   */
  protected void checkNameUnique(SpellDictionary dictionary) throws ValidationException {
    if (dictionary == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    }
    String name = nameField.getText();
    if (name == null) {
      return;
    }
    if (dictionary.getName().equals(name)) {
      throw new ValidationException("There already exists a dictionary with name " + name + ".");
    }
  }

  @Override
  protected void resetFields() {
    fileField.clear();
  }

  protected void loadFields(SpellDictionary dictionary) {
    if (dictionary == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    }
    nameField.setText(dictionary.getName());
    fileField.setFile(dictionary.getFile());
  }

  /**
   * A null dictionary means a new entry. The field values are copied into the new or given object,
   * which is then handed to the sink.
   */
  protected void saveTo(SpellDictionary dictionary, Sink sink) {
    if (dictionary == null) {
      dictionary = new SpellDictionary();
    }
    dictionary.setName(nameField.getText());
    dictionary.setFile(fileField.getFile());
    sink.accept(dictionary);
  }

  @Override
  protected Control createControl(Composite parent) {
    if (parent == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    }
    Composite panel = Composites.create(parent);
    // The fields exist only from here on, so every other method that reads them depends on this
    // having run.
    this.fileField = FilePathField.create(SpellMessages.fileLabel(), createDictionaryFileFilter(), getOptions(), panel);
    this.nameField = LabeledText.create("Name", panel);
    PathTextBox fileText = fileField.getText();
    fileText.prepare();
    // Each change to the file text box lets the auto-filler propose a name from the chosen file.
    fileText.addListener(new NameAutoFiller(this));
    addFieldsTo(createFieldBinder());
    nameField.setOptions(fieldOptions);
    fileField.setOptions(fieldOptions);
    // The rows and columns added here are the grid cells that the place calls below address by
    // index.
    GridBuilder builder = GridBuilder.create(panel);
    builder.addRow();
    builder.addFillColumn();
    builder.addColumn();
    builder.addColumn();
    builder.addRowGap();
    builder.addGapColumn();
    builder.addRow();
    builder.addColumn();
    builder.place(fileField.getText(), 0, 0);
    builder.place(fileField.getButton(), 0, 4);
    builder.placeSpanning(nameField, 2, 0, 1, 3);
    if (panel == null) {
      throw new IllegalStateException(String.format("@NotNull method must not return null"));
    }
    return panel;
  }

  /**
   * Both the file text box and the name field report to this editor's validate method.
   */
  private void addFieldsTo(FieldBinder binder) {
    binder.bind(fileField.getText(), this);
    binder.bind(nameField, this);
  }

  /**
   * The edited value is cast to SpellDictionary, so a value of any other type fails with
   * ClassCastException.
   */
  @Override
  protected void validateValue(Object value) throws ValidationException {
    if (value == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    }
    checkNameUnique((SpellDictionary) value);
  }

  @Override
  protected void saveTo(Object value, Sink sink) {
    saveTo((SpellDictionary) value, sink);
  }

  @Override
  protected void loadFields(Object value) {
    if (value == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    }
    loadFields((SpellDictionary) value);
  }
}
