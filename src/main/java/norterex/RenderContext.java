package norterex;

/**
 * The view a details entry is rendered for.
 */
public interface RenderContext {
}
