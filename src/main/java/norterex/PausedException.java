/*
 * Pause exception carrying the affected paths and pending names; the message prefixes the problem
 * with "Paused due to ".
 */
package norterex;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class PausedException extends InvalidPatternException {

    private final Set<RepoPath> paths;
    private final Set<String> pending;

    public PausedException(@NotNull String problem, Set<RepoPath> paths, Set<String> pending) {
        super("Paused due to " + problem);
        // Paths are copied here but pending is kept as passed; both getters return read-only
        // views.
        this.paths = new HashSet<RepoPath>(paths);
        this.pending = pending;
    }

    public Set<RepoPath> getPaths() {
        return Collections.unmodifiableSet(paths);
    }

    public Set<String> getPending() {
        return Collections.unmodifiableSet(pending);
    }

}
