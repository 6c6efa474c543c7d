package norterex;

/**
 * Groups grid columns that get the same width.
 */
public final class ColumnSpec {
}
