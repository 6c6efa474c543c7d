/*
 * Keeps one settings object per repository root in a list that is written and read under the key
 * "roots".
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings of each repository root.
 */
public abstract class SettingsSet<T extends Persistable> implements Persistable {

  private final List<T> roots = new ArrayList<>();

  public List<T> getRoots() {
    return roots;
  }

  @Override
  public void writeState(StateWriter ctx) throws SettingsException {
    ctx.writeObjects("roots", roots);
  }

  @Override
  public void readState(StateReader ctx) throws SettingsException {
    // Cleared first because readObjects only adds to the list.
    roots.clear();
    ctx.readObjects("roots", roots);
  }
}
