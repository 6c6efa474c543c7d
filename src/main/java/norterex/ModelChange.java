package norterex;

/**
 * A merge view's diff model was computed again.
 */
public record ModelChange(DiffModel model) {
}
