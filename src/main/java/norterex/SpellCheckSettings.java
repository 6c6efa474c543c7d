/*
 * Persists the spell checker's dictionary list, a current dictionary and a mode string, and
 * answers the SpellConfig queries from them. A null mode means only the current dictionary is
 * used. useAll and useBestMatching set the mode, and setCurrentDictionary clears it again. The
 * current dictionary is stored by name and found again among the dictionaries that are read back.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * The spell checker's dictionaries and which of them it uses.
 */
public final class SpellCheckSettings implements Persistable, SpellConfig {

  /**
   * These are the stored values of mode. Any other value, including null, makes both mode queries
   * false.
   */
  private static final String ALL = "all";
  private static final String BEST_MATCHING = "bestMatching";

  private final List<SpellDictionary> dictionaries = new ArrayList<>();
  private SpellDictionary currentDictionary;
  private String mode;

  /**
   * Registers both classes with their element names and no-argument constructors.
   */
  public static void registerSettings(ElementRegistry registry) {
    registry.register("SpellCheckSettings", SpellCheckSettings.class, SpellCheckSettings::new);
    registry.register("SpellDictionary", SpellDictionary.class, SpellDictionary::new);
  }

  /**
   * Settings holding the source's dictionaries.
   */
  public static SpellCheckSettings createDefault(@Nullable DictionarySource source) {
    SpellCheckSettings settings = new SpellCheckSettings();
    settings.initialize(source);
    return settings;
  }

  /**
   * True while no dictionary is set up.
   */
  public boolean isDefault() {
    // For example, createDefault(null) gives settings that stay default until a dictionary is
    // added.
    return dictionaries.isEmpty();
  }

  /**
   * Adds each dictionary of the source whose name is not known yet.
   */
  public void initialize(@Nullable DictionarySource source) {
    if (source == null) {
      return;
    }
    for (SpellDictionary dictionary : source.getDictionaries()) {
      // Duplicates are matched by name. For example, with "en" already known, a source offering
      // "en" and "de" adds only "de".
      if (dictionaries.stream().noneMatch(known -> Equality.equal(known.getName(), dictionary.getName()))) {
        dictionaries.add(dictionary);
      }
    }
  }

  @Override
  public List<SpellDictionary> getDictionaries() {
    return dictionaries;
  }

  @Override
  @Nullable
  public SpellDictionary getCurrentDictionary() {
    return currentDictionary;
  }

  @Override
  public void setCurrentDictionary(SpellDictionary dictionary) {
    currentDictionary = dictionary;
    mode = null;
  }

  @Override
  public boolean isUseAll() {
    return ALL.equals(mode);
  }

  @Override
  public void useAll() {
    mode = ALL;
  }

  @Override
  public boolean isUseBestMatching() {
    return BEST_MATCHING.equals(mode);
  }

  @Override
  public void useBestMatching() {
    mode = BEST_MATCHING;
  }

  @Override
  public void writeState(StateWriter writer) throws SettingsException {
    writer.writeObjects("dictionaries", dictionaries);
    // Only the name is written, so readState can restore the current dictionary only if it is
    // among the written dictionaries.
    writer.writeString("current", currentDictionary == null ? null : currentDictionary.getName());
    writer.writeString("mode", mode);
  }

  @Override
  public void readState(StateReader reader) throws SettingsException {
    // The dictionaries are read before the current name so the name can be matched against them. A
    // name with no match leaves no current dictionary.
    dictionaries.clear();
    reader.readObjects("dictionaries", dictionaries);
    String current = reader.readString("current", null);
    currentDictionary = dictionaries.stream().filter(dictionary -> Equality.equal(dictionary.getName(), current)).findFirst().orElse(null);
    mode = reader.readString("mode", null);
  }
}
