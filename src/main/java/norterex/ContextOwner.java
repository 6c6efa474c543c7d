package norterex;

/**
 * What a repository context is made for.
 */
public interface ContextOwner {
}
