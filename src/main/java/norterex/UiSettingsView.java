/*
 * An interface with no methods, implemented by UiSettings.
 */
package norterex;

public interface UiSettingsView {
}
