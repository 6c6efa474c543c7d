/*
 * Settings type for branches that persists as a Persistable.
 */
package norterex;

public final class GitBranchSettings implements Persistable {
}
