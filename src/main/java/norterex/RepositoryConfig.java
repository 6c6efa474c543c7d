package norterex;

/**
 * The configuration of a repository.
 */
public interface RepositoryConfig {
}
