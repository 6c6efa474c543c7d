/*
 * Implemented by objects that set themselves up from a compare context.
 */
package norterex;

public interface CompareContextAware {

  void configure(CompareContext context);
}
