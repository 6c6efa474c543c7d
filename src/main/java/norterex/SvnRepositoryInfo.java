package norterex;

/**
 * The SVN repository a git-svn branch comes from.
 */
public final class SvnRepositoryInfo {

  private final String url;

  public SvnRepositoryInfo(String url) {
    this.url = url;
  }

  @Override
  public String toString() {
    return url;
  }
}
