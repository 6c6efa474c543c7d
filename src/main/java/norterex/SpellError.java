package norterex;

/**
 * A misspelt word and where it starts in the checked text.
 */
public record SpellError(int offset, String word) {
}
