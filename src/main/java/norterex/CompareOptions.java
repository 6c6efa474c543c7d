/*
 * Holds four display and comparison flags, registers itself by the name "CompareOptions", and
 * hands itself to a compare context to apply; its state is saved and restored as four booleans
 * whose read defaults match the field defaults, so a missing key restores the initial value.
 */
package norterex;

/**
 * How files are shown and compared.
 */
public final class CompareOptions implements Persistable {

  /**
   * Line numbers start on; the other three flags start off.
   */
  private boolean showLineNumbers = true;
  private boolean wrapLines;
  private boolean ignoreWhitespace;
  private boolean ignoreCase;

  public static void register(ElementRegistry registry) {
    registry.register("CompareOptions", CompareOptions.class, CompareOptions::new);
  }

  public void configure(CompareContext context) {
    // This does not call refresh on the context.
    context.apply(this);
  }

  public boolean isShowLineNumbers() {
    return showLineNumbers;
  }

  public void setShowLineNumbers(boolean showLineNumbers) {
    this.showLineNumbers = showLineNumbers;
  }

  public boolean isWrapLines() {
    return wrapLines;
  }

  public void setWrapLines(boolean wrapLines) {
    this.wrapLines = wrapLines;
  }

  public boolean isIgnoreWhitespace() {
    return ignoreWhitespace;
  }

  public void setIgnoreWhitespace(boolean ignoreWhitespace) {
    this.ignoreWhitespace = ignoreWhitespace;
  }

  public boolean isIgnoreCase() {
    return ignoreCase;
  }

  public void setIgnoreCase(boolean ignoreCase) {
    this.ignoreCase = ignoreCase;
  }

  @Override
  public void writeState(StateWriter writer) {
    writer.writeBoolean("showLineNumbers", showLineNumbers);
    writer.writeBoolean("wrapLines", wrapLines);
    writer.writeBoolean("ignoreWhitespace", ignoreWhitespace);
    writer.writeBoolean("ignoreCase", ignoreCase);
  }

  @Override
  public void readState(StateReader reader) {
    // The keys are the same strings writeState uses; a key renamed in only one of the two places
    // would drop that stored value on the next read.
    showLineNumbers = reader.readBoolean("showLineNumbers", true);
    wrapLines = reader.readBoolean("wrapLines", false);
    ignoreWhitespace = reader.readBoolean("ignoreWhitespace", false);
    ignoreCase = reader.readBoolean("ignoreCase", false);
  }
}
