/*
 * An empty interface with no members of its own.
 */
package norterex;

public interface AccessorView {
}
