/*
 * A UI action that adds one word to a dictionary and then refreshes a spell-check view. The
 * constructor rejects null arguments and sets the action's label, and perform does the work when
 * the action runs.
 */
package norterex;

import org.dts.spell.dictionary.SpellDictionaryException;

final class AddWordAction extends UiAction {
  private final SpellCheckView view;
  private final Dictionary dictionary;
  private final String word;
  private final ParentWindow parent;

  public AddWordAction(Dictionary dictionary, SpellCheckView view, String word, ParentWindow parent) {
    // The number in each message is the zero-based position of the rejected parameter, so "0"
    // means dictionary.
    if (dictionary == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    }
    if (view == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
    }
    if (word == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "2"));
    }
    if (parent == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "3"));
    }
    this.view = view;
    this.dictionary = dictionary;
    this.word = word;
    this.parent = parent;
    setText(SpellMessages.addWordText());
  }

  @Override
  protected void perform() {
    try {
      // A SpellDictionaryException is not rethrown: it becomes an error dialog owned by the parent
      // window, showing the exception message.
      dictionary.addWord(word);
    } catch (SpellDictionaryException e) {
      Dialogs.showError(
        "Spell Check",
        "Could not add word to dictionary.",
        "Details: " + e.getMessage(),
        false,
        parent
      );
    }
    // The refresh runs whether or not the word was added.
    view.refresh();
  }
}
