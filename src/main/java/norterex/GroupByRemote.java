package norterex;

/**
 * Present in the context lookup while remote branches are grouped by their remote.
 */
public final class GroupByRemote {
}
