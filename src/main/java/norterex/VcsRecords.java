/*
 * Declares no members of its own; it is both Persistable and a VcsRecordsView.
 */
package norterex;

public final class VcsRecords implements Persistable, VcsRecordsView {
}
