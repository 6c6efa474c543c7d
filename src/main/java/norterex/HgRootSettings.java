package norterex;

/**
 * The settings of one Hg repository root.
 */
public final class HgRootSettings extends SettingsList {
}
