package norterex;

/**
 * Lines from fromLine up to toLine of a document changed.
 */
public record DocumentChange(int fromLine, int toLine) {
}
