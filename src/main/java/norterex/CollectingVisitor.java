/*
 * Collects, during a status traversal, only the file records and directory states whose paths are
 * in a watched set. Every matching path goes into the changed set, and its record or state goes
 * into the matching map; all four collections belong to the caller and are filled in place.
 */
package norterex;

import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

final class CollectingVisitor extends StatusVisitor {

    final Set<RepoPath> watched;
    final Set<RepoPath> changed;
    final Map<RepoPath,FileStatusEntry> recordsByPath;
    final Map<RepoPath,DirectoryStatusEntry> statesByPath;

    CollectingVisitor(TraversalMode mode, Set<RepoPath> watched, Set<RepoPath> changed, Map<RepoPath, FileStatusEntry> recordsByPath, Map<RepoPath, DirectoryStatusEntry> statesByPath) {
        super(mode);
        this.watched = watched;
        this.changed = changed;
        this.recordsByPath = recordsByPath;
        this.statesByPath = statesByPath;
    }

    @Override
    public void visitRecord(@NotNull FileStatusEntry record) {
        RepoPath path = record.getPath();
        // A path visited again overwrites its earlier map entry.
        if (watched.contains(path)) {
            changed.add(path);
            this.recordsByPath.put(path, record);
        }
    }

    @Override
    public void visitState(@NotNull DirectoryStatusEntry state) {
        RepoPath path = state.getPath();
        if (watched.contains(path)) {
            changed.add(path);
            this.statesByPath.put(path, state);
        }
    }

}
