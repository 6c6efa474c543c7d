package norterex;

/**
 * A view bound to one preferences accessor.
 */
final class PreferencesAccessorView implements AccessorView {

  final PreferencesAccessor accessor;

  PreferencesAccessorView(PreferencesAccessor accessor) {
    this.accessor = accessor;
  }
}
