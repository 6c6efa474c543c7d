package norterex;

/**
 * Colors of a view.
 */
public interface ColorScheme {
}
