/*
 * Persistable settings type that declares no fields or methods of its own.
 */
package norterex;

public final class StashSettings implements Persistable {
}
