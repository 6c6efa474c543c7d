/*
 * Collects the getters for the read-only views of the global settings in one interface, one method
 * per view type.
 */
package norterex;

/**
 * Read-only views on the global settings.
 */
public interface SettingsProvider {

  ExtendedSettingsAccessor getSettingsAccessor2();

  SettingsAccessor getSettingsAccessor();

  UiSettingsView asUiSettings();

  VcsRecordsView getVcsRecordsView();

  PathSettingsView getPathSettingsView();

  ProjectSettingsView getProjectSettingsView();

  ActionSettingsView getActionSettingsView();

  RootActionSettings getRootActionSettings();
}
