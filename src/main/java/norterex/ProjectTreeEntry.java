package norterex;

/**
 * A leaf of the project tree that holds one Git or Hg project.
 */
public final class ProjectTreeEntry implements Persistable {

  private Persistable project;

  public static ProjectTreeEntry create() {
    return new ProjectTreeEntry();
  }

  public Persistable getProject() {
    return project;
  }

  @Override
  public void writeState(StateWriter ctx) throws SettingsException {
    ctx.writeObject("project", project);
  }

  @Override
  public void readState(StateReader ctx) throws SettingsException {
    project = ctx.readObject("project", null);
  }
}
