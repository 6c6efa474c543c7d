package norterex;

/**
 * Persistable and settings view with no values of its own, so nothing is stored.
 */
public final class PathSettings implements Persistable, PathSettingsView {
}
