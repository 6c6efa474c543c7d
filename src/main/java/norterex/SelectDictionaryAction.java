/*
 * A UI action, labelled with a dictionary's name, that makes that dictionary current in the spell
 * config and then refreshes the view. It shows as checked when that dictionary is already current.
 */
package norterex;

final class SelectDictionaryAction extends UiAction {
  private final SpellDictionary dictionary;
  private final SpellCheckView view;
  private final SpellConfig config;

  public SelectDictionaryAction(SpellDictionary dictionary, SpellConfig config, SpellCheckView view) {
    if (dictionary == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    }
    if (config == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
    }
    if (view == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "2"));
    }
    this.config = config;
    this.dictionary = dictionary;
    this.view = view;
    setText(dictionary.getName());
    setEnabled(true);
    // The comparison is by identity, so a distinct but equal SpellDictionary object shows as
    // unchecked.
    setChecked(config.getCurrentDictionary() == dictionary);
  }

  @Override
  protected void perform() {
    config.setCurrentDictionary(this.dictionary);
    view.refresh();
  }
}
