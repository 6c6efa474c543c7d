package norterex;

/**
 * Data the application keeps to avoid reading it again.
 */
public final class DataCache {
}
