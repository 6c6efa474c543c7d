/*
 * Registers itself under the name "BaseCompareSettings", created through its no-argument
 * constructor.
 */
package norterex;

public final class BaseCompareSettings implements Persistable {

  public static void registerSettings(ElementRegistry registry) {
    registry.register("BaseCompareSettings", BaseCompareSettings.class, BaseCompareSettings::new);
  }
}
