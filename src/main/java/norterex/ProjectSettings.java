package norterex;

/**
 * The settings of one project.
 */
public final class ProjectSettings extends SettingsList {
}
