/*
 * Reads a repository's state once, in the constructor, and keeps it; nothing refreshes it later.
 * The constructor walks HEAD's tree to learn each path's id and mode, then reads the on-disk index
 * and pairs each index entry with what HEAD holds at the same path. Gitlink entries are also
 * listed apart. getChangeState compares the HEAD side with the index side of an entry. compare
 * checks the work tree against the index side: a submodule by the commit its HEAD resolves to, any
 * other file by size alone.
 */
package norterex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jgit.dircache.DirCache;
import org.eclipse.jgit.dircache.DirCacheEntry;
import org.eclipse.jgit.lib.Constants;
import org.eclipse.jgit.lib.FileMode;
import org.eclipse.jgit.lib.ObjectId;
import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.revwalk.RevWalk;
import org.eclipse.jgit.storage.file.FileRepositoryBuilder;
import org.eclipse.jgit.treewalk.TreeWalk;
import org.jetbrains.annotations.Nullable;

/**
 * A repository's index, read from disk, with the commit's side of each entry.
 */
public final class IndexStatus {

  /**
   * Keyed by path, so a path with several index stages keeps only the entry read last.
   */
  private final Map<RepoPath, StatusEntry> entries = new HashMap<>();
  private final List<GitlinkEntry> gitlinks = new ArrayList<>();

  IndexStatus(Repository repository) {
    try {
      Map<RepoPath, ObjectId> treeIds = new HashMap<>();
      Map<RepoPath, FileMode> treeModes = new HashMap<>();
      // Null when the repository has no commit yet; the tree maps then stay empty and every entry
      // later counts as ADDED.
      ObjectId head = repository.resolve(Constants.HEAD);
      if (head != null) {
        try (RevWalk walk = new RevWalk(repository); TreeWalk tree = new TreeWalk(repository)) {
          tree.addTree(walk.parseCommit(head).getTree());
          // Recursive, so subtrees are entered and each path names a file, matching the full file
          // paths the index uses.
          tree.setRecursive(true);
          while (tree.next()) {
            RepoPath path = RepoPath.parse(tree.getPathString());
            treeIds.put(path, tree.getObjectId(0));
            treeModes.put(path, tree.getFileMode(0));
          }
        }
      }
      DirCache cache = repository.readDirCache();
      for (int i = 0; i < cache.getEntryCount(); i++) {
        DirCacheEntry entry = cache.getEntry(i);
        RepoPath path = RepoPath.parse(entry.getPathString());
        // The tree id and mode are null here when HEAD has no file at this path.
        entries.put(path, new StatusEntry(path, new byte[0], treeIds.get(path), treeModes.get(path), entry.getObjectId(), entry.getFileMode(),
            0, entry.isAssumeValid(), false, false, -1, entry.getLength(), entry.getStage(), entry.isIntentToAdd(), Digest.ZERO));
        // GITLINK marks a submodule entry, whose id is a commit and not file content.
        if (entry.getFileMode() == FileMode.GITLINK) {
          gitlinks.add(new GitlinkEntry(path));
        }
      }
    } catch (IOException e) {
      // Read failures become unchecked, with the repository directory in the message.
      throw new IllegalStateException("Cannot read the index of " + repository.getDirectory(), e);
    }
  }

  public List<GitlinkEntry> getGitlinks() {
    return gitlinks;
  }

  @Nullable
  public EntryStatus getEntry(RepoPath path) {
    return entries.get(path);
  }

  /**
   * With no HEAD side the entry is ADDED. Otherwise it is UNCHANGED only when both the id and the
   * mode match, so a change of mode alone gives MODIFIED. Paths that are in HEAD but not in the
   * index have no entry here.
   */
  public static ChangeState getChangeState(EntryStatus entry) {
    if (entry.getTreeId() == null) {
      return ChangeState.ADDED;
    }
    boolean same = entry.getTreeId().equals(entry.getIndexId()) && entry.getTreeFileMode() == entry.getIndexFileMode();
    return same ? ChangeState.UNCHANGED : ChangeState.MODIFIED;
  }

  /**
   * How the work tree's file differs from the entry, or null when it does not: a submodule by its
   * checked-out commit, any other file by its size.
   */
  @Nullable
  public Difference compare(EntryStatus entry, FileHandle handle, CancelMonitor monitor) {
    File file = handle.getEntry().getFile();
    // Regular files are compared by size only. With an index length of 120 and a file of 120
    // bytes, the result is null even if the content differs.
    if (entry.getIndexFileMode() != FileMode.GITLINK) {
      return handle.getEntry().getSize() == entry.getIndexLength() ? null : new Difference(entry.getPath(), "size differs");
    }
    // Stays null when the handle has no file, so the equality test at the end fails and a
    // difference is reported.
    ObjectId checkedOut = null;
    if (file != null) {
      // setMustExist(true) makes build throw when no repository is found at the work tree; that
      // becomes a "no repository" difference.
      try (Repository submodule = new FileRepositoryBuilder().setWorkTree(file).setMustExist(true).build()) {
        checkedOut = submodule.resolve(Constants.HEAD);
      } catch (IOException e) {
        return new Difference(entry.getPath(), "no repository: " + e.getMessage());
      }
    }
    return entry.getIndexId().equals(checkedOut) ? null : new Difference(entry.getPath(), "checked out " + checkedOut);
  }
}
