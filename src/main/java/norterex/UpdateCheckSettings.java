/*
 * A persistable with no state; registerSettings adds it to a registry under a fixed name with a
 * no-argument factory.
 */
package norterex;

public final class UpdateCheckSettings implements Persistable {

  public static void registerSettings(ElementRegistry registry) {
    registry.register("UpdateCheckSettings", UpdateCheckSettings.class, UpdateCheckSettings::new);
  }
}
