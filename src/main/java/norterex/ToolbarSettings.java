/*
 * A persistable type that declares no fields or methods.
 */
package norterex;

public final class ToolbarSettings implements Persistable {
}
