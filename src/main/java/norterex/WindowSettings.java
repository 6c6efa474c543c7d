/*
 * An empty Persistable type that declares no fields or methods of its own.
 */
package norterex;

public final class WindowSettings implements Persistable {
}
