/*
 * Stores an enum under a key by its constant name, and reads it back by matching the stored name
 * against every constant of the given enum class.
 */
package norterex;

public final class EnumValues {

  private EnumValues() {
  }

  public static void write(StateWriter writer, String key, Enum<?> value) {
    writer.writeString(key, value == null ? null : value.name());
  }

  /**
   * The default when nothing or no constant of type is stored.
   */
  public static Enum read(StateReader reader, String key, Enum defaultValue, Class type) {
    String name = reader.readString(key, null);
    // A missing name is null here, and equals(null) is false for every constant, so the loop falls
    // through to the default.
    for (Object constant : type.getEnumConstants()) {
      if (((Enum) constant).name().equals(name)) {
        return (Enum) constant;
      }
    }
    return defaultValue;
  }
}
