/*
 * Hands out a new, empty VcsRecords on every create call.
 */
package norterex;

final class VcsRecordsFactory implements PersistableFactory {
  @Override
  public Persistable create() {
    return new VcsRecords();
  }
}
