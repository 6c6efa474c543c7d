/*
 * Holds, in final fields, the status of one file: its current and original path, whether it is
 * indexed or a duplicate, its index and working-tree states, and a size and modification time
 * stored as given. The constructor rejects a null path, original path or working-tree state but
 * accepts a null index status, so getIndexStatus may return null.
 */
package norterex;

public final class FileStatusEntry {
  private final RepoPath path;
  private final RepoPath origPath;
  private final boolean indexed;
  private final boolean duplicate;
  private final IndexStatus indexStatus;
  private final WorkTreeState workingTreeStatus;
  private final long fileSize;
  private final long lastModified;

  public FileStatusEntry(RepoPath path, RepoPath origPath, boolean indexed, boolean duplicate, IndexStatus indexStatus, WorkTreeState workingTreeStatus, long fileSize, long lastModified) {
    if(path == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    } else if(origPath == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
    } else if(workingTreeStatus == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "5"));
    } else {
      this.path = path;
      this.origPath = origPath;
      this.indexed = indexed;
      this.duplicate = duplicate;
      this.indexStatus = indexStatus;
      this.workingTreeStatus = workingTreeStatus;
      this.fileSize = fileSize;
      this.lastModified = lastModified;
    }
  }

  public String toString() {
    // Shows the current path in parentheses only when Equality.equal finds it different from the
    // original path, and appends "Duplicate!" for duplicates.
    return this.origPath + (!Equality.equal(this.path, this.origPath)?"(" + this.path + ")":"") + " indexStatus = [" + this.indexStatus + "] workingTreeStatus=[" + this.workingTreeStatus + "]" + (this.duplicate?"Duplicate!":"");
  }

  public RepoPath getPath() {
    // While the constructor rejects null this check cannot fire; it keeps the non-null return
    // contract explicit.
    RepoPath value = this.path;
    if(value == null) {
      throw new IllegalStateException(String.format("@NotNull method must not return null"));
    } else {
      return value;
    }
  }

  public RepoPath getOrigPath() {
    RepoPath value = this.origPath;
    if(value == null) {
      throw new IllegalStateException(String.format("@NotNull method must not return null"));
    } else {
      return value;
    }
  }

  public boolean isIndexed() {
    return this.indexed;
  }

  public boolean isDuplicate() {
    return this.duplicate;
  }

  public IndexStatus getIndexStatus() {
    return this.indexStatus;
  }

  public WorkTreeState getWorkingTreeStatus() {
    WorkTreeState value = this.workingTreeStatus;
    if(value == null) {
      throw new IllegalStateException(String.format("@NotNull method must not return null"));
    } else {
      return value;
    }
  }

  public long getFileSize() {
    return this.fileSize;
  }

  public long getLastModified() {
    return this.lastModified;
  }
}
