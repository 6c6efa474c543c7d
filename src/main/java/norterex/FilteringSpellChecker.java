package norterex;

import java.util.Iterator;
import java.util.List;

/**
 * Spell checker that removes URLs from checked text.
 * Tokenizes input text in whitespace-separated words, and replaces
 * all words containing a slash, or a dot that is not the last character,
 * by whitespace.
 */
public class FilteringSpellChecker implements SpellChecker {
  private final SpellChecker checker;

  public FilteringSpellChecker(SpellChecker checker) {
    if (checker == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    }
    this.checker = checker;
  }

  @Override
  public List/*<SpellError>*/ checkText(String checkedText) {
    final StringBuilder sb = new StringBuilder();
    for (Iterator iterator = Html.tokenize(checkedText, " \t\n", true).iterator(); iterator.hasNext(); ) {
      String word = (String) iterator.next();
      // A dot only as the last character keeps the word, so "end." is checked while "a.b" and
      // "x/y" are blanked.
      if (word.contains("/") || (word.contains(".") && word.indexOf('.') < word.length() - 1)) {
        // The word is replaced by as many spaces as it is long, not removed, so later words keep
        // their positions.
        sb.append(Html.fill("", word.length(), ' '));
      } else {
        sb.append(word);
      }
    }
    return checker.checkText(sb.toString());
  }

  @Override
  public Dictionary getDictionary() {
    return checker.getDictionary();
  }
}
