package norterex;

/**
 * The commit a repository context is on.
 */
public interface CommitModel {
}
