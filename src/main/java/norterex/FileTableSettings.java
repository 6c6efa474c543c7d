/*
 * Settings type for the file table that persists as a Persistable.
 */
package norterex;

public final class FileTableSettings implements Persistable {
}
