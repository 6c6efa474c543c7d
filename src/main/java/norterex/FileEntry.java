package norterex;

import java.io.File;

import org.jetbrains.annotations.Nullable;

/**
 * What is known of one path on disk. Time, size and file id are -1 when unknown.
 */
public interface FileEntry {

  RepoPath getPath();

  FileType getFileType();

  @Nullable
  File getFile();

  boolean isSymbolicLink();

  boolean isExecutable();

  long getLastModified();

  long getSize();

  long getFileId();

  @Nullable
  String getLinkTarget();
}
