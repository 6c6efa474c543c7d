package norterex;

/**
 * The history of what the user did.
 */
public final class HistoryModel {
}
