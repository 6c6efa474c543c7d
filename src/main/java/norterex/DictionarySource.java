package norterex;

import java.util.List;

/**
 * The spell checker dictionaries that come with the application.
 */
public interface DictionarySource {

  List<SpellDictionary> getDictionaries();
}
