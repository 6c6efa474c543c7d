/*
 * A persistable type declaring no fields or methods of its own.
 */
package norterex;

public final class CommitNotes implements Persistable {
}
