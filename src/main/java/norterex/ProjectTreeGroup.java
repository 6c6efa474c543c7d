/*
 * A project tree node that adds a name to the children kept by ProjectTreeModel, which the
 * superclass persists.
 */
package norterex;

/**
 * A named group of the project tree.
 */
public final class ProjectTreeGroup extends ProjectTreeModel {

  private String name;

  public static ProjectTreeGroup create() {
    return new ProjectTreeGroup();
  }

  public String getName() {
    return name;
  }

  @Override
  public void writeState(StateWriter ctx) throws SettingsException {
    ctx.writeString("name", name);
    super.writeState(ctx);
  }

  @Override
  public void readState(StateReader ctx) throws SettingsException {
    // Reads in the same order as writeState, name first; a missing name stays null.
    name = ctx.readString("name", null);
    super.readState(ctx);
  }
}
