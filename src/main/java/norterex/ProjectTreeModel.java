package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the project tree with its children: groups, entries and default insertions.
 */
public abstract class ProjectTreeModel implements Persistable {

  private final List<Persistable> children = new ArrayList<>();

  public List<Persistable> getChildren() {
    return children;
  }

  @Override
  public void writeState(StateWriter ctx) throws SettingsException {
    ctx.writeObjects("children", children);
  }

  @Override
  public void readState(StateReader ctx) throws SettingsException {
    children.clear();
    ctx.readObjects("children", children);
  }
}
