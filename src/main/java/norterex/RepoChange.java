package norterex;

/**
 * One changed file: its path below the repository root and what happened to it.
 */
public record RepoChange(RepoPath path, ChangeKind change) {
}
