/*
 * A view type with no methods, implemented by VcsRecords.
 */
package norterex;

public interface VcsRecordsView {
}
