package norterex;

/**
 * Creates the status objects of a refresh.
 */
public interface StatusFactory {
}
