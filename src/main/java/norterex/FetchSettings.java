/*
 * Settings type for fetching that persists as a Persistable.
 */
package norterex;

public final class FetchSettings implements Persistable {
}
