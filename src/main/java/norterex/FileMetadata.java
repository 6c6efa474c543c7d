/*
 * Answers FileEntry queries for one work tree path from JGit attributes captured once in create,
 * so later changes on disk are not seen. A path that is neither a directory, a regular file nor a
 * symlink counts as missing: its type is MISSING, its file is null, and its time and size are -1.
 */
package norterex;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.eclipse.jgit.util.FS;
import org.jetbrains.annotations.Nullable;

/**
 * What the file system says of one path of the work tree.
 */
public final class FileMetadata implements FileEntry {

  private final File file;
  private final RepoPath path;
  private final FS.Attributes attributes;

  private FileMetadata(File file, RepoPath path, FS.Attributes attributes) {
    this.file = file;
    this.path = path;
    this.attributes = attributes;
  }

  private boolean exists() {
    return attributes.isDirectory() || attributes.isRegularFile() || attributes.isSymbolicLink();
  }

  public static FileMetadata create(File file, RepoPath path, FileSystemInfo fileSystem) {
    return new FileMetadata(file, path, fileSystem.getAttributes(file));
  }

  @Override
  public RepoPath getPath() {
    return path;
  }

  @Override
  public FileType getFileType() {
    if (!exists()) {
      return FileType.MISSING;
    }
    // The symlink test comes first, so a path flagged as a link always reports SYMLINK even if it
    // is also flagged as a directory.
    return attributes.isSymbolicLink() ? FileType.SYMLINK : attributes.isDirectory() ? FileType.DIR : FileType.FILE;
  }

  @Override
  @Nullable
  public File getFile() {
    return exists() ? file : null;
  }

  @Override
  public boolean isSymbolicLink() {
    return attributes.isSymbolicLink();
  }

  @Override
  public boolean isExecutable() {
    return attributes.isExecutable();
  }

  @Override
  public long getLastModified() {
    return exists() ? attributes.getLastModifiedInstant().toEpochMilli() : -1;
  }

  @Override
  public long getSize() {
    return exists() ? attributes.getLength() : -1;
  }

  @Override
  public long getFileId() {
    // No file id is ever read, so this always reports unknown.
    return -1;
  }

  @Override
  @Nullable
  public String getLinkTarget() {
    // The link target is read from disk on each call rather than from the captured attributes; a
    // read failure gives null, the same as for a non-link.
    try {
      return attributes.isSymbolicLink() ? Files.readSymbolicLink(file.toPath()).toString() : null;
    } catch (IOException e) {
      return null;
    }
  }
}
