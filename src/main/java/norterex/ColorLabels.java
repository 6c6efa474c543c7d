/*
 * Fixed English display texts for the color settings: one label for each colored element and the
 * titles of the two sections they are grouped in.
 */
package norterex;

public final class ColorLabels {

  /**
   * Private because the class has only static methods and is never instantiated.
   */
  private ColorLabels() {
  }

  public static String backgroundLabel() {
    return "Background";
  }

  public static String addedLabel() {
    return "Added";
  }

  public static String deletedLabel() {
    return "Deleted";
  }

  public static String changedLabel() {
    return "Changed";
  }

  public static String movedLabel() {
    return "Moved";
  }

  public static String ignoredLabel() {
    return "Ignored";
  }

  public static String selectedLabel() {
    return "Selected";
  }

  public static String extraLabel() {
    return "Extra";
  }

  public static String caretLabel() {
    return "Caret";
  }

  public static String gutterLabel() {
    return "Gutter";
  }

  public static String lineNumberLabel() {
    return "Line number";
  }

  public static String highlightLabel() {
    return "Current line";
  }

  public static String firstSectionTitle() {
    return "Differences";
  }

  public static String secondSectionTitle() {
    return "Editor";
  }
}
