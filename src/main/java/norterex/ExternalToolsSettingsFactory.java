/*
 * Supplies a new ExternalToolsSettings on each create() call.
 */
package norterex;

final class ExternalToolsSettingsFactory implements PersistableFactory {

  @Override
  public Persistable create() {
    return new ExternalToolsSettings();
  }

}
