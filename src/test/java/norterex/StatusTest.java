/*
 * Tests how repository status is built. Submodule states are derived from real repositories made
 * with the git command line. The file also covers cached submodule kinds mapped to states, a
 * result index over a status cache, a filtered commit list and the refresh context's reading of
 * index, head and git version. Repository tests run git in a temporary folder, then read it
 * through RefreshContext and pass its head, index and file system info, with a cache and a path
 * mapper, to StatusBuilder.build.
 */
package norterex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.jgit.util.FS;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StatusTest {

  @TempDir
  Path dir;

  /**
   * Sets a fixed author and allows the file transport so that local submodule clones work. Output
   * is read in full before waitFor so that a full pipe cannot stall git, and the output is shown
   * when the exit code is not zero.
   */
  private void git(Path where, String... args) throws Exception {
    List<String> command = new ArrayList<>(List.of("git", "-c", "protocol.file.allow=always", "-c", "user.name=T", "-c", "user.email=t@e"));
    command.addAll(List.of(args));
    Process process = new ProcessBuilder(command).directory(where.toFile()).redirectErrorStream(true).start();
    String output = new String(process.getInputStream().readAllBytes());
    assertEquals(0, process.waitFor(), output);
  }

  private static RepoPath path(String text) {
    return RepoPath.parse(text);
  }

  private static Outcome outcome(ChangeState change, SubmoduleState state) {
    return new Outcome(change, state);
  }

  @Test
  void submoduleStatesFollowTheWorkTree() throws Exception {
    // lib gets two empty commits so that a submodule can later be checked out one commit back.
    Path lib = Files.createDirectory(dir.resolve("lib"));
    git(lib, "init", "-q");
    git(lib, "commit", "-q", "--allow-empty", "-m", "one");
    git(lib, "commit", "-q", "--allow-empty", "-m", "two");
    Path main = Files.createDirectory(dir.resolve("main"));
    git(main, "init", "-q");
    // Six submodules of lib, each of which is then put into a different state.
    for (String name : new String[] {"ok", "switched", "ignored", "nohead", "notinit", "file"}) {
      git(main, "submodule", "add", "-q", "../lib", "mods/" + name);
    }
    // With ignore set to all, the ignored module moved back one commit must report OK instead of
    // SWITCHED.
    git(main, "config", "-f", ".gitmodules", "submodule.mods/ignored.ignore", "all");
    git(main, "commit", "-q", "-a", "-m", "modules");
    git(main.resolve("mods/switched"), "checkout", "-q", "HEAD~1");
    git(main.resolve("mods/ignored"), "checkout", "-q", "HEAD~1");
    // deinit clears both modules, and only nohead is initialised again. nohead is then expected to
    // be NO_HEAD, while notinit is NOT_INITIALIZED.
    git(main, "submodule", "deinit", "-q", "mods/nohead", "mods/notinit");
    git(main, "submodule", "init", "-q", "mods/nohead");
    // Replacing the module folder with a plain file must give NOT_A_DIRECTORY.
    org.eclipse.jgit.util.FileUtils.delete(main.resolve("mods/file").toFile(), org.eclipse.jgit.util.FileUtils.RECURSIVE);
    Files.writeString(main.resolve("mods/file"), "not a directory");

    RefreshContext context = new RefreshContext(new FileNames(main.toFile()), new GitSettings());
    SubmoduleStatusCache cache = new SubmoduleStatusCache();
    // These paths do not exist in the repository, so their states come from the cache alone.
    // URL_MISMATCH has no change state, while NO_HEAD gets UNCHANGED.
    cache.put(path("cached/url"), new SubmoduleStatus(SubmoduleStatusKind.URL_MISMATCH));
    cache.put(path("cached/nohead"), new SubmoduleStatus(SubmoduleStatusKind.NO_HEAD));
    StatusBuilder status = StatusBuilder.build(context.getHead(), context.getIndex(), cache, context.getFileSystem(), p -> p);

    assertEquals(outcome(ChangeState.UNCHANGED, SubmoduleState.OK), status.getState(path("mods/ok")));
    assertEquals(outcome(ChangeState.UNCHANGED, SubmoduleState.SWITCHED), status.getState(path("mods/switched")));
    assertEquals(outcome(ChangeState.UNCHANGED, SubmoduleState.OK), status.getState(path("mods/ignored")));
    assertEquals(outcome(ChangeState.UNCHANGED, SubmoduleState.NO_HEAD), status.getState(path("mods/nohead")));
    assertEquals(outcome(ChangeState.UNCHANGED, SubmoduleState.NOT_INITIALIZED), status.getState(path("mods/notinit")));
    assertEquals(outcome(ChangeState.UNCHANGED, SubmoduleState.NOT_A_DIRECTORY), status.getState(path("mods/file")));
    assertEquals(outcome(null, SubmoduleState.URL_MISMATCH), status.getState(path("cached/url")));
    assertEquals(outcome(ChangeState.UNCHANGED, SubmoduleState.NO_HEAD), status.getState(path("cached/nohead")));
    // The related paths of the root are the top-level folders that hold submodules; those of mods
    // are its six modules.
    assertEquals(Set.of(path("mods"), path("cached")), status.getRelatedPaths(RepoPath.EMPTY));
    assertEquals(Set.of(path("mods/ok"), path("mods/switched"), path("mods/ignored"), path("mods/nohead"), path("mods/notinit"),
        path("mods/file")), status.getRelatedPaths(path("mods")));
    assertTrue(status.containsPath(path("mods/ok")));
    // containsPath is true for a submodule path but not for the folder holding it.
    assertFalse(status.containsPath(path("mods")));

    // Staging the module one commit back, then building again with a freshly read index and no
    // cache, gives MODIFIED with state OK.
    git(main.resolve("mods/ok"), "checkout", "-q", "HEAD~1");
    git(main, "add", "mods/ok");
    StatusBuilder staged = StatusBuilder.build(context.getHead(), new FileNames(main.toFile()).getIndex(true), null, context.getFileSystem(), p -> p);
    assertEquals(outcome(ChangeState.MODIFIED, SubmoduleState.OK), staged.getState(path("mods/ok")));
  }

  @Test
  void cacheKindsMapToStates() {
    SubmoduleStatusCache cache = new SubmoduleStatusCache();
    for (SubmoduleStatusKind kind : SubmoduleStatusKind.values()) {
      cache.put(path(kind.name()), new SubmoduleStatus(kind));
    }
    StatusBuilder status = StatusBuilder.build(RepositoryHead.create(new FileNames(dir.toFile()), null), null, cache,
        new FileSystemInfo(FS.DETECTED), p -> RepoPath.parse(p.toPathString().toLowerCase()));
    assertEquals(outcome(ChangeState.UNCHANGED, SubmoduleState.OK), status.getState(path("ok")));
    assertEquals(outcome(null, SubmoduleState.URL_MISMATCH), status.getState(path("URL_MISMATCH")));
    assertEquals(outcome(ChangeState.UNCHANGED, SubmoduleState.SWITCHED), status.getState(path("Switched")));
    assertEquals(outcome(ChangeState.UNCHANGED, SubmoduleState.NOT_INITIALIZED), status.getState(path("NOT_INITIALIZED")));
    assertEquals(outcome(ChangeState.UNCHANGED, SubmoduleState.NO_HEAD), status.getState(path("NO_HEAD")));
    assertEquals(outcome(null, SubmoduleState.UNKNOWN), status.getState(path("UNKNOWN")));
    // Without a cache or an index there are no related paths.
    assertTrue(StatusBuilder.build(RepositoryHead.create(new FileNames(dir.toFile()), null), null, null, new FileSystemInfo(FS.DETECTED), p -> p)
        .getRelatedPaths(RepoPath.EMPTY).isEmpty());
  }

  @Test
  void resultIndexKeepsTheGivenPathsOfTheScope() {
    FileStatusEntry a = new FileStatusEntry(path("src/a"), path("src/a"), true, false, null, WorkTreeState.MODIFIED, 1, 1);
    FileStatusEntry b = new FileStatusEntry(path("src/b"), path("src/b"), true, false, null, WorkTreeState.UNCHANGED, 1, 1);
    DirectoryStatusEntry sub = new DirectoryStatusEntry(path("src/sub"), ListingMode.FILES);
    // A cache scoped to src that holds two file entries and one subdirectory entry.
    StatusCache cache = new StatusCache(new PathScope(path("src")), List.of(a, b), List.of(sub));
    // Only the given paths are kept, so src/b has no record while src/a and src/sub do.
    ResultIndex index = ResultIndex.compute(cache, Set.of(path("src/a"), path("src/sub")));
    assertEquals(Set.of(path("src/a"), path("src/sub")), index.getChangedPaths());
    assertEquals(a, index.getRecord(path("src/a")));
    assertNull(index.getRecord(path("src/b")));
    assertEquals(sub, index.getState(path("src/sub")));
    // A path outside the scope, or the scope itself, makes compute throw IllegalStateException.
    assertThrows(IllegalStateException.class, () -> ResultIndex.compute(cache, Set.of(path("other/x"))));
    assertThrows(IllegalStateException.class, () -> ResultIndex.compute(cache, Set.of(path("src"))));
  }

  /**
   * Minimal ListEntry whose record components double as the accessor methods.
   */
  private record Entry(WorkTreeState getWorkTreeState, IndexState getIndexState, ConflictState getConflictState) implements ListEntry {
  }

  @Test
  void filteredListKeepsCommittableChangesAndFollowsItsSource() {
    // Only the first two entries are expected through: the conflicting entry and the ignored one
    // are left out.
    List<Entry> entries = new ArrayList<>(List.of(new Entry(WorkTreeState.MODIFIED, IndexState.UNCHANGED, ConflictState.NONE),
        new Entry(WorkTreeState.UNCHANGED, IndexState.RENAMED, ConflictState.NONE),
        new Entry(WorkTreeState.MODIFIED, IndexState.MODIFIED, ConflictState.CONFLICT),
        new Entry(WorkTreeState.IGNORED, IndexState.UNCHANGED, ConflictState.NONE)));
    List<Runnable> listeners = new ArrayList<>();
    FilteredCommitList list = new FilteredCommitList(new EntryListSource() {
      @Override
      public List getEntries() {
        return entries;
      }

      @Override
      public void addListener(Runnable listener) {
        listeners.add(listener);
      }
    }, new FilterSettings() {
    });
    // Counts the change notices sent by the filtered list.
    int[] changes = {0};
    list.addListener(() -> changes[0]++);
    assertEquals(entries.subList(0, 2), list.getEntries());
    entries.add(new Entry(WorkTreeState.MISSING, IndexState.UNCHANGED, ConflictState.NONE));
    // Firing the source's listeners makes the list filter again. It must notify its own listener
    // once and now keep the MISSING entry too.
    listeners.forEach(Runnable::run);
    assertEquals(1, changes[0]);
    assertEquals(List.of(entries.get(0), entries.get(1), entries.get(4)), list.getEntries());
  }

  @Test
  void refreshContextReadsTheRepository() throws Exception {
    Path repo = Files.createDirectory(dir.resolve("repo"));
    git(repo, "init", "-q");
    // A newly initialised repository has no index file and no commit, so index and head are both
    // null.
    RefreshContext empty = new RefreshContext(new FileNames(repo.toFile()), new GitSettings());
    assertNull(empty.getIndex());
    assertNull(empty.getHead());
    Files.writeString(repo.resolve("a.txt"), "a");
    git(repo, "add", "a.txt");
    RefreshContext context = new RefreshContext(new FileNames(repo.toFile()), new GitSettings());
    // After git add, the file's index entry reads as ADDED.
    assertEquals(ChangeState.ADDED, IndexStatus.getChangeState(context.getIndex().getEntry(path("a.txt"))));
    assertEquals(repo.toFile(), context.getHead().getRoot());
    assertEquals(repo.toFile(), context.getRepository().getWorkTree());
    assertTrue(context.isVersionSupported());
  }

  @Test
  void gitVersionsFromOneSevenTwoAreSupported() throws Exception {
    Path repo = Files.createDirectory(dir.resolve("v"));
    git(repo, "init", "-q");
    // Pairs of version text and expected support. 1.10.0 passes while 1.7.1 fails, so the parts
    // are compared as numbers from 1.7.2 up. A .windows.1 suffix is accepted, and a missing
    // version is unsupported.
    String[][] cases = {{"1.7.2", "true"}, {"2.39.5.windows.1", "true"}, {"1.10.0", "true"}, {"1.7.1", "false"}, {null, "false"}};
    for (String[] c : cases) {
      Files.writeString(dir.resolve("p.xml"), "<Preferences><GitSettings key=\"git\" executable=\"/usr/bin/git\""
          + (c[0] == null ? "" : " version=\"" + c[0] + "\"") + "/></Preferences>");
      // Each case rewrites the preferences file, with the version attribute left out when the case
      // has null, and reads the GitSettings from it.
      GitSettings settings = Preferences.open(dir.resolve("p.xml").toFile(), () -> new byte[1], null, new PasswordStore(), Set.of()).getGitSettings();
      assertEquals(Boolean.parseBoolean(c[1]), new RefreshContext(new FileNames(repo.toFile()), settings).isVersionSupported(), c[0]);
    }
  }
}
