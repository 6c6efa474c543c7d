package norterex;

/**
 * The settings of one Git repository root.
 */
public final class RootSettings extends SettingsList {
}
