package norterex;

/**
 * What a background task hands back to its runner; null when there is nothing to hand back.
 */
public final class TaskResult {
}
