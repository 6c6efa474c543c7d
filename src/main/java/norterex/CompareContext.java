package norterex;

/**
 * The compare views that compare options apply to.
 */
public interface CompareContext {

  void apply(CompareOptions options);

  void refresh();
}
