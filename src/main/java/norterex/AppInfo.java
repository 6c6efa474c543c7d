/*
 * Reads the version once, when the class is initialized, falling back to "1.0", and tells whether
 * it marks a preview build.
 */
package norterex;

/**
 * The running application's version, from the "app.version" configuration value.
 */
public final class AppInfo {

  private static final AppInfo INSTANCE = new AppInfo(ConfigValues.getString("app.version", "1.0"));

  private final String version;

  private AppInfo(String version) {
    this.version = version;
  }

  public static AppInfo getInstance() {
    return INSTANCE;
  }

  public String getVersion() {
    return version;
  }

  /**
   * Case-sensitive substring test: "2.1-preview" counts, "2.1-Preview" does not.
   */
  public boolean isPreviewBuild() {
    return version.contains("preview");
  }
}
