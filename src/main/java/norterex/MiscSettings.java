/*
 * Registers itself under the element name "MiscSettings" and stores no values.
 */
package norterex;

public final class MiscSettings implements Persistable {

  public static void registerSettings(ElementRegistry registry) {
    registry.register("MiscSettings", MiscSettings.class, MiscSettings::new);
  }
}
