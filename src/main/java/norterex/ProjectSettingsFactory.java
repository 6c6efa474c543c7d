/*
 * Supplies a new ProjectSettings; one instance serves the ProjectSettings and HgProjectSettings
 * names.
 */
package norterex;

final class ProjectSettingsFactory implements PersistableFactory {

  @Override
  public Persistable create() {
    return new ProjectSettings();
  }

}
