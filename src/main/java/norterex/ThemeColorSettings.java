/*
 * Keeps one ConflictColorSettings for the light theme and one for the dark theme, plus a flag
 * saying which one is used. Both objects are built at construction, and the dark one gets its dark
 * defaults there. Persistence writes the flag and both objects; reading keeps the current objects
 * wherever a key is missing.
 */
package norterex;

/**
 * The colors of the light and the dark theme, and which theme is used.
 */
public final class ThemeColorSettings implements Persistable {

  private boolean darkTheme;
  private ConflictColorSettings lightColors = new ConflictColorSettings();
  private ConflictColorSettings darkColors = new ConflictColorSettings();

  public ThemeColorSettings() {
    // The two objects start out equal, so the dark defaults have to be applied here or both themes
    // would begin with the same colors.
    darkColors.applyDarkDefaults();
  }

  public static void registerSettings(ElementRegistry registry) {
    registry.register("ThemeColorSettings", ThemeColorSettings.class, ThemeColorSettings::new);
    // ConflictColorSettings is registered too, because writeState and readState store both color
    // objects as nested objects of that type.
    registry.register("ConflictColorSettings", ConflictColorSettings.class, ConflictColorSettings::new);
  }

  public boolean isDarkTheme() {
    return darkTheme;
  }

  public void setDarkTheme(boolean darkTheme) {
    this.darkTheme = darkTheme;
  }

  public ConflictColorSettings getLightColors() {
    return lightColors;
  }

  public ConflictColorSettings getDarkColors() {
    return darkColors;
  }

  @Override
  public void writeState(StateWriter writer) throws SettingsException {
    // The flag is stored under "dark" and the dark colors under "darkColors"; these two keys must
    // stay distinct.
    writer.writeBoolean("dark", darkTheme);
    writer.writeObject("light", lightColors);
    writer.writeObject("darkColors", darkColors);
  }

  @Override
  public void readState(StateReader reader) throws SettingsException {
    darkTheme = reader.readBoolean("dark", false);
    // The current object is passed as the default, so a record without "light" keeps the colors
    // this instance already holds.
    lightColors = (ConflictColorSettings) reader.readObject("light", lightColors);
    darkColors = (ConflictColorSettings) reader.readObject("darkColors", darkColors);
  }
}
