/*
 * Persistable type for a conflict solver; it declares no members.
 */
package norterex;

public final class ConflictSolver implements Persistable {
}
