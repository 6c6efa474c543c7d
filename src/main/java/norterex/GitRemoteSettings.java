/*
 * Settings type for remotes that persists as a Persistable.
 */
package norterex;

public final class GitRemoteSettings implements Persistable {
}
