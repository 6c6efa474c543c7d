/*
 * A SettingsSet whose elements are HgRootSettings; it declares no members.
 */
package norterex;

public final class HgRootSettingsSet extends SettingsSet<HgRootSettings> {
}
