/*
 * Turns a color category into a display label by capitalizing its lowercased enum name, and names
 * their section.
 */
package norterex;

public final class CategoryLabels {

  private CategoryLabels() {
  }

  /**
   * "Keyword" for KEYWORD.
   */
  public static String labelFor(ColorCategory category) {
    String name = category.name().toLowerCase();
    return Character.toUpperCase(name.charAt(0)) + name.substring(1);
  }

  public static String sectionTitle() {
    return "Syntax";
  }
}
