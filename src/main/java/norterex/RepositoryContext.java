/*
 * Adapts a repository snapshot to RepositoryContextSource. Each getter reads from the wrapped
 * delegate on every call, and a null result becomes an IllegalStateException instead of being
 * passed on. Nothing is cached here, so repeated calls reflect whatever the delegate returns at
 * that moment. The owner is kept for package access but none of these getters use it.
 */
package norterex;

import org.jetbrains.annotations.NotNull;

class RepositoryContext implements RepositoryContextSource {

  final RepositorySnapshot delegate;

  final ContextOwner owner;

  /**
   * Neither argument is checked, so a null delegate surfaces later as a NullPointerException in
   * the getters.
   */
  RepositoryContext(ContextOwner owner, RepositorySnapshot delegate) {
    this.owner = owner;
    this.delegate = delegate;
  }

  @Override
  @NotNull
  public CommitModel getCommit() {
    CommitModel commit = delegate.getCommitState().getCurrentCommit();
    if (commit == null) {
      throw new IllegalStateException(String.format("@NotNull method must not return null"));
    } else {
      return commit;
    }
  }

  @Override
  @NotNull
  public RepositoryModel getRepository() {
    RepositoryModel repository = delegate.getRepositoryInfo().getRepositoryModel();
    if (repository == null) {
      throw new IllegalStateException(String.format("@NotNull method must not return null"));
    } else {
      return repository;
    }
  }

  @Override
  @NotNull
  public RepositoryConfig getConfig() {
    // Calls loadConfig with false on every getConfig call and does not keep the result.
    RepositoryConfig config = delegate.loadConfig(false);
    if (config == null) {
      throw new IllegalStateException(String.format("@NotNull method must not return null"));
    } else {
      return config;
    }
  }

  @Override
  @NotNull
  public RefsModel getRefs() {
    RefsModel refs = delegate.getRefsModel();
    if (refs == null) {
      throw new IllegalStateException(String.format("@NotNull method must not return null"));
    } else {
      return refs;
    }
  }

}
