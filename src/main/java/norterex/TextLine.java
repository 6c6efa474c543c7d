/*
 * Writes one row made of a label followed by plain text.
 */
package norterex;

import com.syntevo.common.gui.LabelWriter;
import com.syntevo.common.gui.StyledText;
import org.jetbrains.annotations.NotNull;

final class TextLine implements Line {

  final String label;

  final String text;

  TextLine(String label, String text) {
    this.label = label;
    this.text = text;
  }

  @Override
  public void write(@NotNull StyledText buffer) {
    if (buffer == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    }
    LabelWriter.appendLabel(label, buffer);
    // The text is appended as stored, with no null check of its own.
    buffer.append(text);
  }

}
