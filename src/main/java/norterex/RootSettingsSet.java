package norterex;

/**
 * A SettingsSet of RootSettings that adds no members of its own.
 */
public final class RootSettingsSet extends SettingsSet<RootSettings> {
}
