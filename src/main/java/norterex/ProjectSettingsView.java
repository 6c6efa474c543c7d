package norterex;

/**
 * Interface that declares no methods, so it provides only a type.
 */
public interface ProjectSettingsView {
}
