/*
 * Reads the submodule list from a .gitmodules file with JGit and merges in the repository's own
 * configuration. A missing file gives an empty list. A file that cannot be read or parsed fails as
 * InvalidPatternException.
 */
package norterex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jgit.errors.ConfigInvalidException;
import org.eclipse.jgit.lib.Config;
import org.eclipse.jgit.storage.file.FileBasedConfig;
import org.eclipse.jgit.util.FS;
import org.jetbrains.annotations.Nullable;

/**
 * The submodules of .gitmodules, with what the repository's configuration says of them.
 */
public final class SubmoduleConfig {

  private final List<SubmoduleEntry> entries;

  private SubmoduleConfig(List<SubmoduleEntry> entries) {
    this.entries = entries;
  }

  public static SubmoduleConfig empty() {
    // Each call makes a fresh list, so no two configurations share entries.
    return new SubmoduleConfig(new ArrayList<>());
  }

  /**
   * Reads modulesFile, or with null the .gitmodules of the work tree. The repository's
   * configuration overrides "ignore", and its "url" marks a submodule as initialized.
   */
  public static SubmoduleConfig load(RepositoryHead head, @Nullable File modulesFile) throws InvalidPatternException {
    // With no explicit file, the .gitmodules at the work tree root is used.
    File file = modulesFile != null ? modulesFile : new File(head.getRoot(), ".gitmodules");
    if (!file.isFile()) {
      return empty();
    }
    FileBasedConfig modules = new FileBasedConfig(file, FS.DETECTED);
    try {
      modules.load();
    } catch (IOException | ConfigInvalidException e) {
      throw new InvalidPatternException("Cannot read " + file + ": " + e.getMessage());
    }
    Config config = head.getConfig();
    List<SubmoduleEntry> entries = new ArrayList<>();
    for (String name : modules.getSubsections("submodule")) {
      String path = modules.getString("submodule", name, "path");
      // A submodule section without a path gives no entry.
      if (path == null) {
        continue;
      }
      // The repository configuration wins over .gitmodules. For example, "dirty" in .gitmodules
      // and "all" in the repository gives "all"; with neither, ignore is null. Only a url in the
      // repository configuration marks the entry as initialized.
      String ignore = config.getString("submodule", name, "ignore");
      entries.add(new SubmoduleEntry(RepoPath.parse(path), ignore != null ? ignore : modules.getString("submodule", name, "ignore"),
          config.getString("submodule", name, "url") != null));
    }
    return new SubmoduleConfig(entries);
  }

  public List<SubmoduleEntry> getEntries() {
    return entries;
  }
}
