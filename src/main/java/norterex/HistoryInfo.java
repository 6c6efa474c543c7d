package norterex;

/**
 * Marks a branch whose history against its tracked branch is known.
 */
public final class HistoryInfo {
}
