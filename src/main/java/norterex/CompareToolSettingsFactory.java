/*
 * Factory whose create returns a new CompareToolSettings on every call.
 */
package norterex;

final class CompareToolSettingsFactory implements PersistableFactory {
  @Override
  public Persistable create() {
    return new CompareToolSettings();
  }
}
