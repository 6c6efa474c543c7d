package norterex;

/**
 * Persistable without values of its own, so it writes and reads nothing.
 */
public final class RepositorySettings implements Persistable {
}
