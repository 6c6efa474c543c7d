/*
 * Settings type for status views that persists as a Persistable.
 */
package norterex;

public final class GitStatusSettings implements Persistable {
}
