package norterex;

/**
 * Present in the context lookup while branches are grouped by their folder.
 */
public final class GroupByFolder {
}
