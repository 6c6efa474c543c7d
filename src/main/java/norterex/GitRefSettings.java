/*
 * Settings type for refs that persists as a Persistable.
 */
package norterex;

public final class GitRefSettings implements Persistable {
}
