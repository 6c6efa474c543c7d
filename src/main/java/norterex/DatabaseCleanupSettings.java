/*
 * Persistable type for database cleanup settings; it declares no members.
 */
package norterex;

public final class DatabaseCleanupSettings implements Persistable {
}
