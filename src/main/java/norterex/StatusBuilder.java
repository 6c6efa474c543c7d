/*
 * Computes an outcome, a change state plus a submodule state, for each gitlink path and each path
 * in a submodule status cache, and answers lookups and child-path queries on the results. build
 * fills two maps through the path normalizer: keys maps each path to itself, and results maps it
 * to its outcome. Gitlink states come from the index, the submodule config and the working tree on
 * disk; cache states are a direct translation of the cached status kind. With neither an index nor
 * a cache the builder is empty.
 */
package norterex;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Status evaluation
 */
class StatusBuilder {

    private static final AppLogger logger = Logs.getLogger("norterex.status");

    public static StatusBuilder build(@NotNull RepositoryHead commit, @Nullable IndexStatus dirCache, @Nullable SubmoduleStatusCache cache, @NotNull FileSystemInfo fileSystem, @NotNull PathNormalizer resolver) {
        // Working-tree files are resolved under the head's root.
        WorkingTreeFiles workingTree = new WorkingTreeFiles(commit.getRoot());

        PathMap keys = new PathMap(resolver);
        PathMap results = new PathMap(resolver);

        // Without an index no gitlinks are visited, so only cache paths can get states.
        if (dirCache!=null) {
            PathSet initializedPaths = new PathSet(resolver);

            SubmoduleConfig submodules;
            try {
                // A broken submodule config is logged and treated as empty. Gitlinks still get
                // states, but with no ignore setting and no initialized paths.
                submodules = SubmoduleConfig.load(commit, null);
            }
            catch (InvalidPatternException e) {
                logger.error(e);
                submodules = SubmoduleConfig.empty();
            }

            // Paths missing from the config get a null ignore value, which computeState treats
            // like any setting other than "all".
            Map<RepoPath,String> ignoreByPath = new HashMap<RepoPath,String>();

            for (SubmoduleEntry submodule : (List<SubmoduleEntry>) submodules.getEntries()) {
                ignoreByPath.put(submodule.getPath(), submodule.getIgnore());
                // Only initialized submodules go into initializedPaths; computeState uses it to tell
                // NO_HEAD from NOT_INITIALIZED.
                if (submodule.isInitialized()) {
                    initializedPaths.add(submodule.getPath());
                }
            }

            for (GitlinkEntry gitlink : (List<GitlinkEntry>) dirCache.getGitlinks()) {
                RepoPath key = gitlink.getPath();
                keys.put(key, key);
                results.put(key, computeState(key, dirCache, workingTree, initializedPaths, ignoreByPath.get(key), fileSystem));
            }
        }

        // This loop runs after the gitlink loop, so for a path in both, the cache's outcome is the
        // one put last.
        if (cache!=null) {
            for (RepoPath key : (Set<RepoPath>) cache.getPaths()) {
                keys.put(key, key);
                results.put(key, computeStateFromCache(key, cache));
            }
        }

        return new StatusBuilder(keys, results, resolver);
    }

    private final PathMap keys;
    private final PathMap results;
    private final PathNormalizer resolver;

    private StatusBuilder(PathMap keys, PathMap results, PathNormalizer resolver) {
        this.keys = keys;
        this.results = results;
        this.resolver = resolver;
    }

    public Outcome getState(@NotNull RepoPath key) {
        return (Outcome) results.get(key);
    }

    @NotNull
    public Set<RepoPath> getRelatedPaths(@NotNull RepoPath root) {
        // keys and results are filled together, so an empty results means there are no keys to
        // scan.
        if (results.isEmpty()) {
            return Collections.emptySet();
        }

        RepoPath normalizedRoot = resolver.normalize(root);

        Set<RepoPath> paths = new HashSet<RepoPath>();
        for (RepoPath key : (Set<RepoPath>) keys.keys()) {
            RepoPath relative = key.relativize(normalizedRoot);
            // A null relative path means the key is not under the root, and a root result means
            // the key is the root itself; both are skipped.
            if (relative!=null && !relative.isRoot()) {
                // The remainder after the normalized root's prefix is parsed and only its first
                // segment kept, then resolved against the root as the caller gave it. All keys
                // deep inside one child therefore yield the same path, which the set keeps once.
                paths.add(RepoPath.resolve(root, (RepoPath) Checks.notNull(RepoPath.parse(((RepoPath) Checks.notNull(keys.get(key))).toPathString().substring(normalizedRoot.toPathString().length())).getFirstSegment())));
            }
        }
        return paths;
    }

    public boolean containsPath(@NotNull RepoPath key) {
        return results.containsKey(key);
    }

    @NotNull
    private static Outcome computeState(@NotNull RepoPath path,
                                        @NotNull IndexStatus dirCache,
                                        @NotNull WorkingTreeFiles workingTree,
                                        @NotNull PathSet initializedPaths,
                                        @Nullable String ignore,
                                        @NotNull FileSystemInfo fileSystem) {
        File file = workingTree.getFile(path);
        FileMetadata metadata = FileMetadata.create(file, path, fileSystem);
        EntryStatus entry = dirCache.getEntry(path);

        // Example: an indexed gitlink with ignore "all" is reported UNCHANGED without consulting
        // the index, while a gitlink with no index entry gets null.
        ChangeState changeState;
        if (entry != null && !"all".equals(ignore)) {
            changeState = IndexStatus.getChangeState(entry);
        }
        else if (entry != null) {
            changeState = ChangeState.UNCHANGED;
        }
        else {
            changeState = null;
        }

        SubmoduleState submoduleState;
        if (metadata.getFileType()!= FileType.DIR) {
            submoduleState = SubmoduleState.NOT_A_DIRECTORY;
        }
        else if (FileNames.findGitDir(file)==null) {
            if (!initializedPaths.contains(path)) {
                submoduleState = SubmoduleState.NOT_INITIALIZED;
            }
            else {
                submoduleState = SubmoduleState.NO_HEAD;
            }
        }
        else {
            Difference difference = null;
            // With ignore "all" or no index entry no comparison runs, so a directory with a git
            // dir reports OK.
            if (entry != null && !"all".equals(ignore)) {
                // The handle throws on open, getType and isBinary, so this compare must get by
                // with the metadata alone.
                difference = dirCache.compare(entry, new UnsupportedFileHandle(metadata), CancelMonitor.NONE);
            }
            if (difference != null) {
                submoduleState = SubmoduleState.SWITCHED;
            }
            else {
                submoduleState = SubmoduleState.OK;
            }
        }

        return new Outcome(changeState, submoduleState);
    }

    @NotNull
    private static Outcome computeStateFromCache(@NotNull RepoPath key, SubmoduleStatusCache cache) {
        // The cache must hold a status for every path it lists; a missing one fails notNull.
        SubmoduleStatusKind status = ((SubmoduleStatus) Checks.notNull(cache.getStatus(key))).getKind();

        ChangeState changeState;
        SubmoduleState submoduleState;
        if (status== SubmoduleStatusKind.OK) {
            changeState = ChangeState.UNCHANGED;
            submoduleState = SubmoduleState.OK;
        }
        else if (status== SubmoduleStatusKind.URL_MISMATCH) {
            changeState = null;
            submoduleState = SubmoduleState.URL_MISMATCH;
        }
        else if (status== SubmoduleStatusKind.SWITCHED) {
            changeState = ChangeState.UNCHANGED;
            submoduleState = SubmoduleState.SWITCHED;
        }
        else if (status== SubmoduleStatusKind.NOT_INITIALIZED) {
            changeState = ChangeState.UNCHANGED;
            submoduleState = SubmoduleState.NOT_INITIALIZED;
        }
        else if (status== SubmoduleStatusKind.NO_HEAD) {
            changeState = ChangeState.UNCHANGED;
            submoduleState = SubmoduleState.NO_HEAD;
        }
        else if (status== SubmoduleStatusKind.UNKNOWN) {
            changeState = null;
            submoduleState = SubmoduleState.UNKNOWN;
        }
        else {
            throw new ShouldNotHappenException();
        }

        return new Outcome(changeState, submoduleState);
    }

}
