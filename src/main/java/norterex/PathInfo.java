/*
 * Immutable bundle of facts about one path: its entry mode, index and worktree ignore rules,
 * attribute loader, and tracked and ignored flags.
 */
package norterex;

class PathInfo {

    final RepoPath path;
    private final EntryMode mode;
    final GitIgnoreRules indexState;
    final GitIgnoreRules worktreeState;
    final AttributeLoader loader;
    final boolean tracked;
    final boolean ignored;

    PathInfo(RepoPath path, EntryMode mode, GitIgnoreRules indexState, GitIgnoreRules worktreeState, AttributeLoader loader, boolean tracked, boolean ignored) {
        this.path = path;
        // The mode is private and read only by toString, which prints it after the path.
        this.mode = mode;
        this.indexState = indexState;
        this.worktreeState = worktreeState;
        this.loader = loader;
        this.tracked = tracked;
        this.ignored = ignored;
    }

    @Override
    public String toString() {
        return path + " (" + mode + ")";
    }

}
