/*
 * Factory whose create returns a new ConflictSolver on every call.
 */
package norterex;

final class ConflictSolverFactory implements PersistableFactory {
  @Override
  public Persistable create() {
    return new ConflictSolver();
  }
}
