/*
 * Defines a hook that adds extra text to a branch row's cell and extra detail rows, plus a shared
 * helper that writes the configurable prefix in emphasis.
 */
package norterex;

import java.util.List;

import com.syntevo.common.gui.StyledText;
import com.syntevo.common.gui.TextColor;
import org.jetbrains.annotations.NotNull;

public abstract class BranchAnnotation {

  private static final String infoPrefix = ConfigValues.getString("branch.infoPrefix", "(!) ");

  public abstract void describe(StyledText parts);

  public abstract void addRows(List details, DisplaySettings style);

  public static void writePrefix(@NotNull StyledText parts) {
    if (parts == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    } else {
      parts.setColor(TextColor.EMPHASIS);
      parts.append(infoPrefix);
      // The color goes back to null, so text appended after the prefix is not emphasized.
      parts.setColor(null);
    }
  }

}
