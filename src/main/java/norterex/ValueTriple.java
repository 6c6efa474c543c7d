package norterex;

/**
 * Three values, any of which may be null.
 */
public record ValueTriple(Object first, Object second, Object third) {
}
