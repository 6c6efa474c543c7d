/*
 * Persistable type for configuration defaults; it declares no members.
 */
package norterex;

public final class ConfigDefaults implements Persistable {
}
