/*
 * Registers this settings type and its factory under the name "GitLogRootSettings".
 */
package norterex;

public final class GitLogRootSettings implements Persistable {

  public static void register(ElementRegistry registry) {
    registry.register("GitLogRootSettings", GitLogRootSettings.class, new GitLogRootSettingsFactory());
  }
}
