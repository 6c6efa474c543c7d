/*
 * Value holder for an offered version: its version string, build number and Downloads update
 * information, all set once at construction and only read afterwards.
 */
package norterex;

/**
 * A version the update server offers.
 */
public final class RemoteVersion {

  private final String version;
  private final int build;
  private final Downloads updateInfo;

  public RemoteVersion(String version, int build, Downloads updateInfo) {
    this.version = version;
    this.build = build;
    this.updateInfo = updateInfo;
  }

  public String getVersion() {
    return version;
  }

  public int getBuild() {
    return build;
  }

  public Downloads getUpdateInfo() {
    return updateInfo;
  }
}
