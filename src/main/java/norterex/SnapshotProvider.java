/*
 * Answers a DocumentSnapshot on request, taking no arguments.
 */
package norterex;

public interface SnapshotProvider {

  DocumentSnapshot getSnapshot();
}
