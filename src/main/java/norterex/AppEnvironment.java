package norterex;

import java.util.Map;

/**
 * The environment that git processes of the application run in.
 */
public final class AppEnvironment {

  private final Map<String, String> variables;

  public AppEnvironment(Map<String, String> variables) {
    this.variables = variables;
  }

  public Map<String, String> getVariables() {
    return variables;
  }

  /**
   * Whether checks that matter on Windows, such as line endings, are on by default.
   */
  public static boolean getDefaultFlag() {
    return System.getProperty("os.name", "").startsWith("Windows");
  }
}
