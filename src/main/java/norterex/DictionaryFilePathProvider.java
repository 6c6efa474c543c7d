/*
 * A table column showing a dictionary's file as an absolute path. getText casts the row object to
 * SpellDictionary and delegates to getFilePath.
 */
package norterex;

final class DictionaryFilePathProvider extends TextColumn {
  public DictionaryFilePathProvider() {
    super(SpellMessages.pathColumn());
  }

  public String getFilePath(SpellDictionary dictionary) {
    if (dictionary == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    }
    // Needs a file to be set on the dictionary, since getFile's result is used directly.
    return dictionary.getFile().getAbsolutePath();
  }

  @Override
  public String getText(Object object) {
    if (object == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    }
    return getFilePath((SpellDictionary) object);
  }
}
