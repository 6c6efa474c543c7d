/*
 * Settings type for external tools that persists as a Persistable.
 */
package norterex;

public final class ExternalToolsSettings implements Persistable {
}
