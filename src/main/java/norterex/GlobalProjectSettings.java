/*
 * Implements both Persistable and ProjectSettingsView, and declares no members itself.
 */
package norterex;

public final class GlobalProjectSettings implements Persistable, ProjectSettingsView {
}
