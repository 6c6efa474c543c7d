/*
 * Settings type for stashes that persists as a Persistable.
 */
package norterex;

public final class GitStashSettings implements Persistable {
}
