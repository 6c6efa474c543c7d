package norterex;

import java.io.File;

/**
 * Opens a file whose content is converted from the given charset.
 */
public interface BlobSourceFactory {

  BlobSource create(RepoPath path, File file, String charset);
}
