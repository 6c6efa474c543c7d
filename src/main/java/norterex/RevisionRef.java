package norterex;

/**
 * A named revision, such as a branch, a tag or a commit id.
 */
public record RevisionRef(String name) {
}
