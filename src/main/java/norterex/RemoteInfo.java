package norterex;

/**
 * Holds the name of one remote, fixed when it is constructed.
 */
public final class RemoteInfo {

  private final String remoteName;

  public RemoteInfo(String remoteName) {
    this.remoteName = remoteName;
  }

  public String getRemoteName() {
    return remoteName;
  }
}
