package norterex;

import java.util.Date;

/**
 * Follows a fetch of the files of a new version.
 */
public interface UpgradeListener {

  boolean shouldFetch(String file, Date date);

  void onStarted(String title, int fileCount);

  void onProgress(String message, int progress, int total);

  /**
   * A file was fetched to file from url; checksum tells whether its checksum matched.
   */
  void onFetched(String file, String url, int fileIndex, boolean checksum);

  void onFetched(String remoteVersionMessage, String unused, int totalFiles);

  /**
   * The fetch did not go ahead.
   */
  void onStatus(UpgradeStatus status, String remoteVersionMessage, String freeVersionMessage);
}
