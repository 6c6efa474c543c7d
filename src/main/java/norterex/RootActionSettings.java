package norterex;

/**
 * Empty interface that declares no methods, so it adds only a type.
 */
public interface RootActionSettings {
}
