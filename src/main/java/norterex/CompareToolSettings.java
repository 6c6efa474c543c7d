/*
 * Persistable type for compare tool settings; it declares no members.
 */
package norterex;

public final class CompareToolSettings implements Persistable {
}
