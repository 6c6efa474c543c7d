/*
 * Persistable type for conflict solver settings; it declares no members.
 */
package norterex;

public final class ConflictSolverSettings implements Persistable {
}
