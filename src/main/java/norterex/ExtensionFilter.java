package norterex;

/**
 * A file dialog filter: its name and pattern, such as "*.dic".
 */
public record ExtensionFilter(String name, String pattern) {
}
