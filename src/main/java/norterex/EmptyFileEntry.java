/*
 * File entry that carries only a path and a file type, with no file on disk behind it: every other
 * accessor returns null, false or -1.
 */
package norterex;

import java.io.File;

import org.jetbrains.annotations.Nullable;

class EmptyFileEntry implements FileEntry {

    private final RepoPath path;
    private final FileType fileType;

    public EmptyFileEntry(RepoPath path, FileType fileType) {
        this.path = path;
        this.fileType = fileType;
    }

    @Override
    public RepoPath getPath() {
        return path;
    }

    @Override
    public FileType getFileType() {
        return fileType;
    }

    @Override
    @Nullable
    public File getFile() {
        return null;
    }

    @Override
    public boolean isSymbolicLink() {
        return false;
    }

    @Override
    public boolean isExecutable() {
        return false;
    }

    @Override
    public long getLastModified() {
        // The same -1 comes back from getSize and getFileId, so callers must treat negative values
        // as absent before comparing.
        return -1;
    }

    @Override
    public long getSize() {
        return -1;
    }

    @Override
    public long getFileId() {
        return -1;
    }

    @Override
    @Nullable
    public String getLinkTarget() {
        return null;
    }

}
