/*
 * Persists a single enabled flag, true by default, under the key "enabled"; a missing key reads
 * back as enabled.
 */
package norterex;

public final class GitLogSettings implements Persistable {

  private boolean enabled = true;

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public void writeState(StateWriter writer) {
    writer.writeBoolean("enabled", enabled);
  }

  @Override
  public void readState(StateReader reader) {
    enabled = reader.readBoolean("enabled", true);
  }
}
