/*
 * Holds a repository path, its index status and a flag in final fields; the constructor rejects a
 * null path or index status, so the getters' null checks cannot fire.
 */
package norterex;

public class PathStatus {
  private final RepoPath path;
  private final IndexStatus indexStatus;
  /**
   * Set as given and read only through isFlagged; toString leaves it out.
   */
  private final boolean flagged;

  public PathStatus(RepoPath path, IndexStatus indexStatus, boolean flagged) {
    if(path == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    } else if(indexStatus == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
    } else {
      this.path = path;
      this.indexStatus = indexStatus;
      this.flagged = flagged;
    }
  }

  public String toString() {
    return this.path + "(" + this.path + ") indexStatus = [" + this.indexStatus + "]";
  }

  public RepoPath getPath() {
    RepoPath value = this.path;
    if( value == null ) {
      throw new IllegalStateException( String.format( "@NotNull method must not return null" ) );
    } else {
      return value;
    }
  }

  public IndexStatus getIndexStatus() {
    IndexStatus value = this.indexStatus;
    if( value == null ) {
      throw new IllegalStateException( String.format( "@NotNull method must not return null" ) );
    } else {
      return value;
    }
  }

  public boolean isFlagged() {
    return this.flagged;
  }
}
