/*
 * Registers each repository and view settings type under a fixed element name, with a factory that
 * creates it, so a projects file can write and read these types. Each register call ties a name to
 * both a class and a factory.
 */
package norterex;

/**
 * Adds the element names of the repository and view settings to a projects file registry.
 */
public final class CoreSettings {

  private CoreSettings() {
  }

  /**
   * ElementRegistry keeps its entries in maps, so a second call with the same name or class
   * replaces the earlier factory or name.
   */
  public static void register(ElementRegistry registry) {
    registry.register("CommitViewSettings", CommitViewSettings.class, new CommitViewSettingsFactory());
    registry.register("DiffViewSettings", DiffViewSettings.class, new DiffViewSettingsFactory());
    // Only a factory is mapped here and no class, so files with the old DiffSettings element are
    // still read, but getName never returns this name and writes use DiffViewSettings.
    registry.registerLegacy("DiffSettings", new DiffViewSettingsAliasFactory());
    registry.register("ExternalToolsSettings", ExternalToolsSettings.class, new ExternalToolsSettingsFactory());
    registry.register("FileTableSettings", FileTableSettings.class, new FileTableSettingsFactory());
    registry.register("GitBranchSettings", GitBranchSettings.class, new GitBranchSettingsFactory());
    registry.register("GitRefSettings", GitRefSettings.class, new GitRefSettingsFactory());
    registry.register("GitRemoteSettings", GitRemoteSettings.class, new GitRemoteSettingsFactory());
    registry.register("GitStashSettings", GitStashSettings.class, new GitStashSettingsFactory());
    registry.register("GitStatusSettings", GitStatusSettings.class, new GitStatusSettingsFactory());
    registry.register("GitTagSettings", GitTagSettings.class, new GitTagSettingsFactory());
    registry.register("HistoryViewSettings", HistoryViewSettings.class, new HistoryViewSettingsFactory());
    registry.register("IgnoreSettings", IgnoreSettings.class, new IgnoreSettingsFactory());
    registry.register("OutputViewSettings", OutputViewSettings.class, new OutputViewSettingsFactory());
    registry.register("ProjectDefaults", ProjectDefaults.class, new ProjectDefaultsFactory());
    registry.register("RepositorySettings", RepositorySettings.class, new RepositorySettingsFactory());
    registry.register("ToolbarSettings", ToolbarSettings.class, new ToolbarSettingsFactory());
    registry.register("WindowSettings", WindowSettings.class, new WindowSettingsFactory());
  }
}
