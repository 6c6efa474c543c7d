package norterex;

/**
 * Marks the place in the project tree where new projects are inserted.
 */
public final class ProjectTreeProjectDefaultInsertion implements Persistable {

  public static ProjectTreeProjectDefaultInsertion create() {
    return new ProjectTreeProjectDefaultInsertion();
  }
}
