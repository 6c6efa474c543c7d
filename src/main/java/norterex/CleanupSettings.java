/*
 * A persistable settings type with no fields or methods of its own.
 */
package norterex;

public final class CleanupSettings implements Persistable {
}
