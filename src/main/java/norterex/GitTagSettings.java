/*
 * Implements Persistable but declares no fields or methods of its own.
 */
package norterex;

public final class GitTagSettings implements Persistable {
}
