/*
 * Looks up the spell checker's UI texts through Messages, each keyed by its English wording.
 */
package norterex;

public final class SpellMessages {

  private SpellMessages() {
  }

  public static String dictionaryHeading() {
    return Messages.get("Spell checker dictionary");
  }

  public static String fileLabel() {
    return Messages.get("Dictionary file:");
  }

  public static String nameColumn() {
    return Messages.get("Name");
  }

  public static String pathColumn() {
    return Messages.get("File");
  }

  public static String addWordText() {
    return Messages.get("Add to Dictionary");
  }
}
