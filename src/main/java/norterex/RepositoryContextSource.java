package norterex;

/**
 * Gives access to the commit, repository, configuration and refs models.
 */
public interface RepositoryContextSource {

  CommitModel getCommit();

  RepositoryModel getRepository();

  RepositoryConfig getConfig();

  RefsModel getRefs();
}
