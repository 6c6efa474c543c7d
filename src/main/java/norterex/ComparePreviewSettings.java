/*
 * Persistable type for compare preview settings; it declares no members.
 */
package norterex;

public final class ComparePreviewSettings implements Persistable {
}
