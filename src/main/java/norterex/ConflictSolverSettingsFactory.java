/*
 * Factory whose create returns a new ConflictSolverSettings on every call.
 */
package norterex;

final class ConflictSolverSettingsFactory implements PersistableFactory {
  @Override
  public Persistable create() {
    return new ConflictSolverSettings();
  }
}
