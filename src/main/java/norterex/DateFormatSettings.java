/*
 * Persistable settings type whose registerSettings adds it to a registry under its own class name,
 * with its constructor as the factory.
 */
package norterex;

public final class DateFormatSettings implements Persistable {

  public static void registerSettings(ElementRegistry registry) {
    registry.register("DateFormatSettings", DateFormatSettings.class, DateFormatSettings::new);
  }
}
