/*
 * Supplies a new OutputViewSettings on each create() call.
 */
package norterex;

final class OutputViewSettingsFactory implements PersistableFactory {

  @Override
  public Persistable create() {
    return new OutputViewSettings();
  }

}
