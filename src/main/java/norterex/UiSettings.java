/*
 * A persistable type that also serves as a UiSettingsView; it declares no members.
 */
package norterex;

public final class UiSettings implements Persistable, UiSettingsView {
}
