/*
 * Supplies a new ToolbarSettings on each create() call.
 */
package norterex;

final class ToolbarSettingsFactory implements PersistableFactory {
  @Override
  public Persistable create() {
    return new ToolbarSettings();
  }

}
