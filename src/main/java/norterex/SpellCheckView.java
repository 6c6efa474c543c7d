/*
 * Spell checks a StyledText. refresh builds a checker for the current text, filters its findings
 * through FilteringSpellChecker and turns each SpellError into a red squiggly underline. The new
 * ranges replace every style range the widget held, so any other styling on the same text is lost
 * on each refresh.
 */
package norterex;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;

/**
 * Spell checks a StyledText with the dictionaries its configuration selects and underlines the
 * misspelt words. Words that look like paths or URLs are not checked.
 */
public final class SpellCheckView {

  private static final AppLogger LOG = Logs.getLogger("norterex.spellcheck");

  private final StyledText text;
  private final SpellConfig config;

  public SpellCheckView(StyledText text, SpellConfig config) {
    this.text = text;
    this.config = config;
  }

  public void refresh() {
    String content = text.getText();
    List errors = new FilteringSpellChecker(checker(content)).checkText(content);
    List<StyleRange> ranges = new ArrayList<>();
    for (Object error : errors) {
      SpellError spellError = (SpellError) error;
      // The underline covers the word's length from its offset. The null colors keep the text's
      // own foreground and background.
      StyleRange range = new StyleRange(spellError.offset(), spellError.word().length(), null, null);
      range.underline = true;
      range.underlineStyle = SWT.UNDERLINE_SQUIGGLE;
      range.underlineColor = text.getDisplay().getSystemColor(SWT.COLOR_RED);
      ranges.add(range);
    }
    text.setStyleRanges(ranges.toArray(new StyleRange[0]));
  }

  /**
   * The checker of the configured dictionaries: all of them, the one with the fewest errors in
   * content, or the current one.
   */
  SpellChecker checker(String content) {
    List<Dictionary> dictionaries = new ArrayList<>();
    // Both the all and the best matching modes start from every configured dictionary; otherwise
    // the current dictionary is used, or none at all.
    List<SpellDictionary> chosen = config.isUseAll() || config.isUseBestMatching() ? config.getDictionaries()
        : config.getCurrentDictionary() == null ? List.of() : List.of(config.getCurrentDictionary());
    for (SpellDictionary dictionary : chosen) {
      Dictionary loadedDictionary = load(dictionary);
      // A dictionary that fails to load is logged and skipped, so the checker may end up with
      // fewer dictionaries than were chosen, or with none.
      if (loadedDictionary != null) {
        dictionaries.add(loadedDictionary);
      }
    }
    if (config.isUseBestMatching() && !dictionaries.isEmpty()) {
      // Each loaded dictionary checks the whole text on its own, and the one with the fewest
      // errors wins. For example, 7 errors with one and 2 with another picks the second. The text
      // is therefore checked once per dictionary on every call.
      Dictionary best = dictionaries.stream()
          .min(Comparator.comparingInt(dictionary -> new DictionarySpellChecker(List.of(dictionary)).checkText(content).size())).get();
      return new DictionarySpellChecker(List.of(best));
    }
    return new DictionarySpellChecker(dictionaries);
  }

  private static Dictionary load(SpellDictionary dictionary) {
    try {
      return Dictionary.load(dictionary);
    } catch (IOException e) {
      LOG.warn("Cannot load dictionary " + dictionary, e);
      return null;
    }
  }
}
