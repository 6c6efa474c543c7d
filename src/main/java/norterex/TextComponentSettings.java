/*
 * Holds six on/off options for text views and persists them as named booleans through the
 * Persistable write and read calls. getTextComponentConfig returns the same object, so readers of
 * the configuration see every change made to these fields. registerSettings must run before the
 * registry can rebuild instances under the name "TextComponentSettings".
 */
package norterex;

/**
 * Options of the text views; the global ones also serve as the configuration of every text view.
 */
public final class TextComponentSettings implements Persistable, TextComponentConfig {

  private boolean lineNumbersVisible = true;
  private boolean optionB;
  private boolean whitespaceVisible;
  private boolean currentLineHighlighted = true;
  private boolean useGlobalTextSettings = true;
  private boolean wordWrapEnabled;

  public static void registerSettings(ElementRegistry registry) {
    // The name registered here has to stay the same as before, or stored instances can no longer
    // be matched to this class.
    registry.register("TextComponentSettings", TextComponentSettings.class, TextComponentSettings::new);
  }

  /**
   * Returns this object itself rather than a copy, so the configuration always shows the current
   * field values.
   */
  public TextComponentConfig getTextComponentConfig() {
    return this;
  }

  public boolean isLineNumbersVisible() {
    return lineNumbersVisible;
  }

  public boolean isOptionB() {
    return optionB;
  }

  public boolean isWhitespaceVisible() {
    return whitespaceVisible;
  }

  public boolean isCurrentLineHighlighted() {
    return currentLineHighlighted;
  }

  public boolean isUseGlobalTextSettings() {
    return useGlobalTextSettings;
  }

  public boolean isWordWrapEnabled() {
    return wordWrapEnabled;
  }

  @Override
  public void writeState(StateWriter writer) {
    // Each key must equal the key read in readState; renaming one on only one side makes the
    // stored value fall back to its default.
    writer.writeBoolean("lineNumbersVisible", lineNumbersVisible);
    writer.writeBoolean("optionB", optionB);
    writer.writeBoolean("whitespaceVisible", whitespaceVisible);
    writer.writeBoolean("currentLineHighlighted", currentLineHighlighted);
    writer.writeBoolean("useGlobalTextSettings", useGlobalTextSettings);
    writer.writeBoolean("wordWrapEnabled", wordWrapEnabled);
  }

  @Override
  public void readState(StateReader reader) {
    // The defaults here match the field initializers, so a missing key yields the same value a new
    // instance has; for example, a record without "lineNumbersVisible" reads as true.
    lineNumbersVisible = reader.readBoolean("lineNumbersVisible", true);
    optionB = reader.readBoolean("optionB", false);
    whitespaceVisible = reader.readBoolean("whitespaceVisible", false);
    currentLineHighlighted = reader.readBoolean("currentLineHighlighted", true);
    useGlobalTextSettings = reader.readBoolean("useGlobalTextSettings", true);
    wordWrapEnabled = reader.readBoolean("wordWrapEnabled", false);
  }
}
