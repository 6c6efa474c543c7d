package norterex;

/**
 * Marker interface that declares no methods and is implemented by PathSettings.
 */
public interface PathSettingsView {
}
