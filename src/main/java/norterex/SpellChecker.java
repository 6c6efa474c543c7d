/*
 * Checks a text, returns a list of its spelling errors, and exposes the dictionary the checker
 * uses.
 */
package norterex;

import java.util.List;

public interface SpellChecker {
  List/*<SpellError>*/ checkText(String text);

  Dictionary getDictionary();
}
