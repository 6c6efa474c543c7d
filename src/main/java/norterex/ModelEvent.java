package norterex;

/**
 * A change of the repository model.
 */
public class ModelEvent {
}
