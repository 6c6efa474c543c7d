/*
 * Persistable type for diff view settings; it declares no members.
 */
package norterex;

public final class DiffViewSettings implements Persistable {
}
