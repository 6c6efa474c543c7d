package norterex;

import java.io.File;

/**
 * Fills the dictionary name from the selected file name,
 * unless the user has entered a different name.
 */
class NameAutoFiller implements FieldListener {
  private String lastSuggestedName;
  final DictionaryEditor dialog;

  NameAutoFiller(DictionaryEditor dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onChange(FormField field) {
    if (field == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    }
    // A suggestion is computed on every change of the file text, but it is applied only when
    // shouldAutoFill allows it.
    String newSuggestedName = suggestNameFromFile();
    if (shouldAutoFill(newSuggestedName)) {
      applySuggestedName(newSuggestedName);
    }
  }

  /**
   * If the user has entered his own name (which is neither empty,
   * nor suggested), we allow him to do so. In all other cases,
   * we fill the name field from the file name.
   */
  private boolean shouldAutoFill(String newSuggestedName) {
    // No suggestion, so the current name is left alone.
    if (newSuggestedName == null) {
      return false;
    }
    String currentName = dialog.nameField.getText();
    if (currentName == null) {
      // No name - definitely fill
      return true;
    }
    if (Equality.equal(lastSuggestedName, currentName)) {
      // User did not touch the name (it is identical to last suggested name): auto-fill
      return true;
    }
    // Otherwise fill only if the result would be the same, because the user's text already equals
    // the suggestion.
    return Equality.equal(currentName, newSuggestedName);
  }

  private void applySuggestedName(String newSuggestedName) {
    dialog.nameField.setText(newSuggestedName);
    // Remembered so a later file change can tell an untouched name from one the user typed.
    lastSuggestedName = newSuggestedName;
  }

  /**
   * Can return null if selected file name is not suitable
   * for name suggestion (file does not exist, etc.).
   */
  private String suggestNameFromFile() {
    File file = dialog.fileField.getFile();
    if (file == null) {
      return null;
    }
    // Also null for directories and for files that do not exist.
    if (!file.isFile()) {
      return null;
    }
    String name = file.getName();
    String dicExt = ".dic";
    // Only a .dic suffix is stripped, and the rest is passed through Html.normalize. Other names
    // are used unchanged.
    if (name.endsWith(dicExt)) {
      return Html.normalize(name.substring(0, name.length() - dicExt.length()));
    } else {
      return name;
    }
  }
}
