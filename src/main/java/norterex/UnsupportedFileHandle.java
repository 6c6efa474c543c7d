/*
 * File handle that exposes only its entry's metadata; asking for content, type or the binary flag
 * throws ShouldNotHappenException.
 */
package norterex;

final class UnsupportedFileHandle extends FileHandle {

    UnsupportedFileHandle(FileEntry entry) {
        super(entry);
    }

    @Override
    public BlobSource open() {
        throw new ShouldNotHappenException();
    }

    @Override
    public Tristate getType() {
        throw new ShouldNotHappenException();
    }

    @Override
    public boolean isBinary() {
        throw new ShouldNotHappenException();
    }

}
