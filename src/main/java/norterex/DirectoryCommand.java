/*
 * Persistable type for a directory command; it declares no members.
 */
package norterex;

public final class DirectoryCommand implements Persistable {
}
