package norterex;

import org.eclipse.jgit.util.FS;
import org.jetbrains.annotations.Nullable;

/**
 * Global settings of the Git integration.
 */
public final class GitSettings implements Persistable {

  private String sshOptions;
  private String executable;
  private String version;

  public static AppEnvironment getEnvironment(GitSettings settings) {
    return new AppEnvironment(System.getenv());
  }

  public FileSystemInfo getFileSystem() {
    return new FileSystemInfo(FS.DETECTED);
  }

  /**
   * Whether a git executable is configured; its version may still be unknown.
   */
  public boolean hasVersion() {
    return executable != null;
  }

  /**
   * The version of the configured git executable, or null when it could not be told.
   */
  @Nullable
  public String getVersion() {
    return version;
  }

  /**
   * SSH options of older files, from before they moved to the SSH settings.
   */
  public String getSshOptions() {
    return sshOptions;
  }

  @Override
  public void writeState(StateWriter writer) {
    writer.writeString("sshOptions", sshOptions);
    writer.writeString("executable", executable);
    writer.writeString("version", version);
  }

  @Override
  public void readState(StateReader reader) {
    sshOptions = reader.readString("sshOptions", null);
    executable = reader.readString("executable", null);
    version = reader.readString("version", null);
  }
}
