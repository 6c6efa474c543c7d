package norterex;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * The spell checker's dictionaries.
 */
public final class SpellCheckSettings implements Persistable {

  private final List<SpellDictionary> dictionaries = new ArrayList<>();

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
      if (dictionaries.stream().noneMatch(known -> Equality.equal(known.getName(), dictionary.getName()))) {
        dictionaries.add(dictionary);
      }
    }
  }

  public List<SpellDictionary> getDictionaries() {
    return dictionaries;
  }

  @Override
  public void writeState(StateWriter writer) throws SettingsException {
    writer.writeObjects("dictionaries", dictionaries);
  }

  @Override
  public void readState(StateReader reader) throws SettingsException {
    dictionaries.clear();
    reader.readObjects("dictionaries", dictionaries);
  }
}
