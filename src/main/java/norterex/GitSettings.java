package norterex;

/**
 * Global settings of the Git integration.
 */
public final class GitSettings implements Persistable {

  private String sshOptions;

  /**
   * SSH options of older files, from before they moved to the SSH settings.
   */
  public String getSshOptions() {
    return sshOptions;
  }

  @Override
  public void writeState(StateWriter writer) {
    writer.writeString("sshOptions", sshOptions);
  }

  @Override
  public void readState(StateReader reader) {
    sshOptions = reader.readString("sshOptions", null);
  }
}
