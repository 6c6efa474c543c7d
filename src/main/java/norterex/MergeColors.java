/*
 * Holds four pairs of colors, one pair for each kind of merge difference: conflict, addition,
 * deletion and modification. Each pair has a fill and a line color. Each instance creates its own
 * eight colors at construction, and the getters hand out those same objects.
 */
package norterex;

import org.eclipse.swt.graphics.Color;

/**
 * The fill and border colors of merge differences by kind.
 */
public final class MergeColors {

  /**
   * Each fill is a pale tint and each line a dark shade of one hue, so an outline stands out on
   * its fill. Conflicts use red, with a fill of 255,200,200 and a line of 200,0,0.
   */
  private final Color conflictFill = new Color(255, 200, 200);
  private final Color conflictLine = new Color(200, 0, 0);
  private final Color additionFill = new Color(200, 255, 200);
  private final Color additionLine = new Color(0, 150, 0);
  /**
   * Deletions use grays instead of a hue.
   */
  private final Color deletionFill = new Color(220, 220, 220);
  private final Color deletionLine = new Color(120, 120, 120);
  private final Color modificationFill = new Color(200, 220, 255);
  private final Color modificationLine = new Color(0, 80, 200);

  public Color getConflictFill() {
    return conflictFill;
  }

  public Color getConflictLine() {
    return conflictLine;
  }

  public Color getAdditionFill() {
    return additionFill;
  }

  public Color getAdditionLine() {
    return additionLine;
  }

  public Color getDeletionFill() {
    return deletionFill;
  }

  public Color getDeletionLine() {
    return deletionLine;
  }

  public Color getModificationFill() {
    return modificationFill;
  }

  public Color getModificationLine() {
    return modificationLine;
  }
}
