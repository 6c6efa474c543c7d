/*
 * An empty interface that ActionSettings implements, with no members.
 */
package norterex;

public interface ActionSettingsView {
}
