/*
 * A VcsProject subtype that declares no members of its own.
 */
package norterex;

public final class HgProject extends VcsProject {
}
