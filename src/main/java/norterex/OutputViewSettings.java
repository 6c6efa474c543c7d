package norterex;

/**
 * Persistable with no values of its own, so it writes and reads nothing.
 */
public final class OutputViewSettings implements Persistable {
}
