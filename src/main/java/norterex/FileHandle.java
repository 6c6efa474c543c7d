package norterex;

/**
 * An entry's metadata with access to its content and attributes.
 */
public abstract class FileHandle {

  private final FileEntry entry;

  protected FileHandle(FileEntry entry) {
    this.entry = entry;
  }

  public FileEntry getEntry() {
    return entry;
  }

  public abstract BlobSource open();

  public abstract Tristate getType();

  public abstract boolean isBinary();
}
