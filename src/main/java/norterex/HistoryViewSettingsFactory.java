/*
 * Supplies a new HistoryViewSettings on each create() call.
 */
package norterex;

final class HistoryViewSettingsFactory implements PersistableFactory {

  @Override
  public Persistable create() {
    return new HistoryViewSettings();
  }

}
