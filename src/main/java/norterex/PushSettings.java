package norterex;

/**
 * Persistable with no values of its own, so nothing is written or read.
 */
public final class PushSettings implements Persistable {
}
