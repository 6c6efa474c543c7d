package norterex;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks text against dictionaries: a word is misspelt when none of them knows it.
 */
public final class DictionarySpellChecker implements SpellChecker {

  private static final Pattern WORD = Pattern.compile("\\p{L}+(?:'\\p{L}+)*");

  private final List<Dictionary> dictionaries;

  public DictionarySpellChecker(List<Dictionary> dictionaries) {
    this.dictionaries = dictionaries;
  }

  @Override
  public List checkText(String text) {
    List<SpellError> errors = new ArrayList<>();
    for (Matcher matcher = WORD.matcher(text); matcher.find(); ) {
      String word = matcher.group();
      if (!dictionaries.isEmpty() && dictionaries.stream().noneMatch(dictionary -> dictionary.isCorrect(word))) {
        errors.add(new SpellError(matcher.start(), word));
      }
    }
    return errors;
  }

  /**
   * The first dictionary, which added words go to.
   */
  @Override
  public Dictionary getDictionary() {
    return dictionaries.isEmpty() ? null : dictionaries.get(0);
  }
}
