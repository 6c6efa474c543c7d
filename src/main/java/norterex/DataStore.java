package norterex;

/**
 * The application's stored data.
 */
public final class DataStore {
}
