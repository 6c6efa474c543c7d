package norterex;

/**
 * The revisions from one ref to another.
 */
public record RevisionRange(RevisionRef from, RevisionRef to) {
}
