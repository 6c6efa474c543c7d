/*
 * Snapshot of which requested paths a status cache holds, with the file record and directory state
 * found for each. compute walks the cache once with a CollectingVisitor and keeps the collections
 * it filled; lookups then return null for paths it did not find.
 */
package norterex;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class ResultIndex {

    public static ResultIndex compute(StatusCache cache, Set<RepoPath> paths) {
        PathScope scope = cache.getScope();
        for (RepoPath p : paths) {
            // Every requested path must lie in the cache's scope under both flag values, or the
            // check fails before any traversal.
            Checks.check(scope.contains(p, false) && scope.contains(p, true));
        }

        // The copy keeps the visitor from touching the caller's set.
        Set<RepoPath> copy = new HashSet<RepoPath>(paths);
        Set<RepoPath> changedPaths = new HashSet<RepoPath>();
        Map<RepoPath,FileStatusEntry> recordByPath = new HashMap<RepoPath,FileStatusEntry>();
        Map<RepoPath,DirectoryStatusEntry> stateByPath = new HashMap<RepoPath,DirectoryStatusEntry>();

        cache.accept(scope, new CollectingVisitor(TraversalMode.STANDARD, copy, changedPaths, recordByPath, stateByPath));

        return new ResultIndex(changedPaths, recordByPath, stateByPath);
    }

    private final Set<RepoPath> changedPaths;
    private final Map<RepoPath,FileStatusEntry> recordByPath;
    private final Map<RepoPath,DirectoryStatusEntry> stateByPath;

    private ResultIndex(Set<RepoPath> changedPaths, Map<RepoPath,FileStatusEntry> recordByPath, Map<RepoPath,DirectoryStatusEntry> stateByPath) {
        this.changedPaths = changedPaths;
        this.recordByPath = recordByPath;
        this.stateByPath = stateByPath;
    }

    /**
     * A path may have both a record and a state; this set holds it once.
     */
    public Set<RepoPath> getChangedPaths() {
        return Collections.unmodifiableSet(changedPaths);
    }

    @Nullable
    public FileStatusEntry getRecord(RepoPath path) {
        return recordByPath.get(path);
    }

    @Nullable
    public DirectoryStatusEntry getState(RepoPath path) {
        return stateByPath.get(path);
    }

}
