package norterex;

/**
 * The repository a context belongs to.
 */
public interface RepositoryModel {
}
