/*
 * Tests one path, directory or not, against a single negatable pattern.
 */
package norterex;

public interface PatternMatcher {

  boolean matches(String fullPath, boolean isDirectory);

  boolean isNegated();

}
