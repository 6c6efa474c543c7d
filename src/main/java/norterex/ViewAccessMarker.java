package norterex;

/**
 * Marks the constructors that only a merge view calls.
 */
final class ViewAccessMarker {

  static final ViewAccessMarker INSTANCE = new ViewAccessMarker();

  private ViewAccessMarker() {
  }
}
