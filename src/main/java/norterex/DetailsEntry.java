package norterex;

import com.syntevo.common.gui.IconImage;
import com.syntevo.common.gui.StyledText;
import org.jetbrains.annotations.Nullable;

/**
 * An entry of a list view: its cell, and its details in the details pane.
 */
public abstract class DetailsEntry {

  public abstract long getTime();

  public abstract String getRefKey();

  public abstract String getSortKey();

  public boolean isSigned() {
    return false;
  }

  @Nullable
  public IconImage getIcon() {
    return null;
  }

  /**
   * Writes the entry's cell.
   */
  public abstract void render(ContextLookup lookup, StyledText cell, DisplaySettings settings);

  /**
   * Writes the entry's details.
   */
  public abstract void render(RenderContext context, StyledText buffer, DisplaySettings settings);
}
