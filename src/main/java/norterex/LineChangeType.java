/*
 * Three fixed kinds of diff line. Because the constructor is private, they can be safely compared
 * by identity with == and !=.
 */
package norterex;

public final class LineChangeType extends NamedConstant {

  public static final LineChangeType EQUAL = new LineChangeType("Equal");
  public static final LineChangeType ADDED = new LineChangeType("Added");
  public static final LineChangeType REMOVED = new LineChangeType("Removed");

  private LineChangeType(String name) {
    super(name);
  }

  public boolean isNotAdded() {
    return this != ADDED;
  }

  public boolean isNotRemoved() {
    return this != REMOVED;
  }

}
