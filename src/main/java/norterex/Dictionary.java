package norterex;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.dts.spell.dictionary.SpellDictionaryException;
import org.dts.spell.dictionary.openoffice.OpenOfficeSpellDictionary;

/**
 * A spell checker dictionary loaded from its .dic file and the .aff file beside it. Added words go
 * to a ".words" file beside the .dic file. Each file is loaded once, so every user of a dictionary
 * sees the words added to it.
 */
public final class Dictionary {

  private static final Map<File, Dictionary> LOADED = new ConcurrentHashMap<>();

  private final String name;
  private final OpenOfficeSpellDictionary dictionary;

  private Dictionary(String name, OpenOfficeSpellDictionary dictionary) {
    this.name = name;
    this.dictionary = dictionary;
  }

  public static Dictionary load(SpellDictionary entry) throws IOException {
    File dic = entry.getFile().getAbsoluteFile();
    Dictionary loaded = LOADED.get(dic);
    if (loaded == null) {
      loaded = read(entry.getName(), dic);
      LOADED.put(dic, loaded);
    }
    return loaded;
  }

  private static Dictionary read(String name, File dic) throws IOException {
    File aff = new File(dic.getParentFile(), dic.getName().replaceFirst("\\.dic$", "") + ".aff");
    try (InputStream affStream = new FileInputStream(aff); InputStream dicStream = new FileInputStream(dic)) {
      return new Dictionary(name, new OpenOfficeSpellDictionary(affStream, dicStream, new File(dic.getPath() + ".words"), false));
    }
  }

  public String getName() {
    return name;
  }

  public boolean isCorrect(String word) {
    return dictionary.isCorrect(word);
  }

  public void addWord(String word) throws SpellDictionaryException {
    dictionary.addWord(word);
  }
}
