/*
 * A table column showing each dictionary's name. getText casts the row object to SpellDictionary
 * and delegates to getName.
 */
package norterex;

final class DictionaryNameProvider extends TextColumn {
  public DictionaryNameProvider() {
    super(SpellMessages.nameColumn());
  }

  public String getName(SpellDictionary dictionary) {
    if (dictionary == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    }
    // May be null when no name has been set.
    return dictionary.getName();
  }

  @Override
  public String getText(Object object) {
    if (object == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    }
    return getName((SpellDictionary) object);
  }
}
