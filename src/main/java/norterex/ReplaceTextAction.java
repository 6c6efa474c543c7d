/*
 * A UI action, labelled with its replacement string, that replaces a character range in a styled
 * text. Afterwards it places the caret right after the inserted text.
 */
package norterex;

import org.eclipse.swt.custom.StyledText;

final class ReplaceTextAction extends UiAction {
  private final StyledText text;
  private final int start;
  private final int end;
  private final String replacement;

  public ReplaceTextAction(StyledText text, int start, int end, String replacement) {
    if (text == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    }
    // The range must be non-empty: end must be greater than start.
    Checks.check(end > start);
    this.text = text;
    this.start = start;
    this.end = end;
    this.replacement = replacement;
    setText(replacement);
  }

  @Override
  protected void perform() {
    // Example: start 4, end 9 and replacement "word" replace 5 characters and leave the caret at
    // offset 8.
    text.replaceTextRange(start, end - start, replacement);
    text.setCaretOffset(start + replacement.length());
  }
}
