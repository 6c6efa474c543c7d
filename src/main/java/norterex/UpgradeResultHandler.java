package norterex;

import java.io.IOException;

/**
 * Hears what an update server answers to the question for a newer version. The release
 * information and errors are kept.
 */
public abstract class UpgradeResultHandler {

  private ReleaseInfo releaseInfo;
  private ReleaseDetails releaseDetails;
  private UpgradeError error;

  public abstract void onUpgradeAvailable(RemoteVersion remoteVersion);

  public abstract void onNoUpgrade();

  public abstract void onIoError(String message, IOException e);

  public void onReleaseInfo(ReleaseInfo info) {
    releaseInfo = info;
  }

  public void onReleaseDetails(ReleaseDetails details) {
    releaseDetails = details;
  }

  public void onError(UpgradeError error) {
    this.error = error;
  }

  public ReleaseInfo getReleaseInfo() {
    return releaseInfo;
  }

  public ReleaseDetails getReleaseDetails() {
    return releaseDetails;
  }

  public UpgradeError getError() {
    return error;
  }
}
