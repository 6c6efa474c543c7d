package norterex;

import org.jetbrains.annotations.Nullable;

/**
 * The view's context: an object of the given type, or null when the view has none.
 */
public interface ContextLookup {

  @Nullable
  Object lookup(Class<?> type);
}
