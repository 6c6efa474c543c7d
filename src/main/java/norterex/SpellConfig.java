package norterex;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Which dictionaries the spell checker uses: the current one, all, or the one that best matches
 * the text.
 */
public interface SpellConfig {

  List<SpellDictionary> getDictionaries();

  @Nullable
  SpellDictionary getCurrentDictionary();

  /**
   * Uses this dictionary only.
   */
  void setCurrentDictionary(SpellDictionary dictionary);

  boolean isUseAll();

  void useAll();

  boolean isUseBestMatching();

  void useBestMatching();
}
