/*
 * Writes one row made of a label and a date formatted under the DisplaySettings it holds, or
 * nothing at all when the date is null.
 */
package norterex;

import com.syntevo.common.gui.LabelWriter;
import com.syntevo.common.gui.StyledText;
import java.util.Date;
import org.jetbrains.annotations.NotNull;

final class DatedCommitLine implements Line {

  final Date date;

  final String text;

  final DisplaySettings settings;

  DatedCommitLine(Date date, String text, DisplaySettings settings) {
    this.date = date;
    this.text = text;
    this.settings = settings;
  }

  @Override
  public void write(@NotNull StyledText buffer) {
    if (buffer == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    }
    // Returning before the label leaves the buffer unchanged, so CommitEntry.render adds no break
    // after this line.
    if (date == null) {
      return;
    }
    LabelWriter.appendLabel(text, buffer);
    buffer.append(DateFormatter.format(date, settings));
  }

}
