/*
 * Factory whose create returns a new ConfigDefaults on every call.
 */
package norterex;

final class ConfigDefaultsFactory implements PersistableFactory {
  @Override
  public Persistable create() {
    return new ConfigDefaults();
  }
}
