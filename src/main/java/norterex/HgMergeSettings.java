/*
 * A Persistable type that declares no members and adds no state.
 */
package norterex;

public final class HgMergeSettings implements Persistable {
}
