/*
 * Holds one theme's colors for the text and diff views, plus per-category colors and the
 * current-line flag, and persists them under fixed keys. applyLightDefaults and applyDarkDefaults
 * both go through setColors. setColors assigns the twelve main colors from a row table by position
 * and the category colors by ordinal, and turns current-line highlighting back on. readState
 * passes each current value as its default, so keys absent from the stored state keep whatever the
 * object held before, which for a new instance are the light defaults.
 */
package norterex;

import java.util.EnumMap;
import java.util.Map;

import com.syntevo.q.gui.RgbColor;

/**
 * The colors of the text and diff views for one theme; new settings hold the light defaults.
 */
public class TextColorSettings implements Persistable {

  private RgbColor backgroundColor;
  private RgbColor addedColor;
  private RgbColor deletedColor;
  private RgbColor changedColor;
  private RgbColor movedColor;
  private RgbColor ignoredColor;
  private RgbColor selectedColor;
  private RgbColor caretColor;
  private RgbColor gutterColor;
  private RgbColor lineNumberColor;
  private RgbColor extraColor;
  private RgbColor currentLineColor;
  /**
   * Both default tables set this flag to true. It is stored and read under its own boolean key.
   */
  private boolean currentLineHighlighted;
  /**
   * setColors fills an entry for every constant, so the map starts complete after construction.
   */
  private final Map<ColorCategory, RgbColor> categoryColors = new EnumMap<>(ColorCategory.class);

  public TextColorSettings() {
    // Every new instance starts with the light theme, which also serves as the fallback for any
    // key readState does not find.
    applyLightDefaults();
  }

  public void applyLightDefaults() {
    setColors(new int[][] {{255, 255, 255}, {204, 255, 204}, {255, 204, 204}, {204, 221, 255}, {238, 221, 255}, {238, 238, 238},
        {173, 214, 255}, {0, 0, 0}, {240, 240, 240}, {128, 128, 128}, {255, 255, 204}, {255, 250, 220}},
        new int[][] {{0, 0, 160}, {0, 128, 0}, {128, 128, 128}, {160, 80, 0}, {96, 96, 96}, {128, 0, 128}});
  }

  /**
   * Uses the same layout as the light tables. Switching themes therefore replaces every main and
   * category color and turns current-line highlighting back on.
   */
  public void applyDarkDefaults() {
    setColors(new int[][] {{43, 43, 43}, {40, 80, 40}, {90, 40, 40}, {40, 60, 100}, {70, 50, 90}, {60, 60, 60},
        {33, 66, 131}, {230, 230, 230}, {50, 50, 50}, {130, 130, 130}, {80, 80, 40}, {50, 50, 40}},
        new int[][] {{120, 150, 255}, {110, 200, 110}, {140, 140, 140}, {230, 160, 80}, {180, 180, 180}, {200, 120, 220}});
  }

  /**
   * colors needs at least twelve rows, and categories needs a row for every category ordinal; a
   * shorter table fails with ArrayIndexOutOfBoundsException. Each row's three numbers go to the
   * RgbColor constructor in order. For example, light row 0, {255, 255, 255}, becomes the
   * background.
   */
  private void setColors(int[][] colors, int[][] categories) {
    RgbColor[] c = new RgbColor[colors.length];
    for (int i = 0; i < colors.length; i++) {
      c[i] = new RgbColor(colors[i][0], colors[i][1], colors[i][2]);
    }
    // This index order is the contract of both default tables: moving a field here means
    // reordering the rows in both of them.
    backgroundColor = c[0];
    addedColor = c[1];
    deletedColor = c[2];
    changedColor = c[3];
    movedColor = c[4];
    ignoredColor = c[5];
    selectedColor = c[6];
    caretColor = c[7];
    gutterColor = c[8];
    lineNumberColor = c[9];
    extraColor = c[10];
    currentLineColor = c[11];
    currentLineHighlighted = true;
    // Indexing by ordinal ties the row order to the enum's declaration order. Reordering
    // ColorCategory constants swaps their default colors.
    for (ColorCategory category : ColorCategory.values()) {
      int[] rgb = categories[category.ordinal()];
      categoryColors.put(category, new RgbColor(rgb[0], rgb[1], rgb[2]));
    }
  }

  public RgbColor getBackgroundColor() {
    return backgroundColor;
  }

  public void setBackgroundColor(RgbColor color) {
    backgroundColor = color;
  }

  public RgbColor getAddedColor() {
    return addedColor;
  }

  public void setAddedColor(RgbColor color) {
    addedColor = color;
  }

  public RgbColor getDeletedColor() {
    return deletedColor;
  }

  public void setDeletedColor(RgbColor color) {
    deletedColor = color;
  }

  public RgbColor getChangedColor() {
    return changedColor;
  }

  public void setChangedColor(RgbColor color) {
    changedColor = color;
  }

  public RgbColor getMovedColor() {
    return movedColor;
  }

  public void setMovedColor(RgbColor color) {
    movedColor = color;
  }

  public RgbColor getIgnoredColor() {
    return ignoredColor;
  }

  public void setIgnoredColor(RgbColor color) {
    ignoredColor = color;
  }

  public RgbColor getSelectedColor() {
    return selectedColor;
  }

  public void setSelectedColor(RgbColor color) {
    selectedColor = color;
  }

  public RgbColor getCaretColor() {
    return caretColor;
  }

  public void setCaretColor(RgbColor color) {
    caretColor = color;
  }

  public RgbColor getGutterColor() {
    return gutterColor;
  }

  public void setGutterColor(RgbColor color) {
    gutterColor = color;
  }

  public RgbColor getLineNumberColor() {
    return lineNumberColor;
  }

  public void setLineNumberColor(RgbColor color) {
    lineNumberColor = color;
  }

  public RgbColor getExtraColor() {
    return extraColor;
  }

  public void setExtraColor(RgbColor color) {
    extraColor = color;
  }

  public RgbColor getCurrentLineColor() {
    return currentLineColor;
  }

  public void setCurrentLineColor(RgbColor color) {
    currentLineColor = color;
  }

  public boolean isCurrentLineHighlighted() {
    return currentLineHighlighted;
  }

  public void setCurrentLineHighlighted(boolean highlighted) {
    currentLineHighlighted = highlighted;
  }

  public RgbColor getCategoryColor(ColorCategory category) {
    return categoryColors.get(category);
  }

  public void setCategoryColor(ColorCategory category, RgbColor color) {
    categoryColors.put(category, color);
  }

  @Override
  public void writeState(StateWriter output) {
    // These keys must match the ones in readState.
    RgbColor.write(output, "background", backgroundColor);
    RgbColor.write(output, "added", addedColor);
    RgbColor.write(output, "deleted", deletedColor);
    RgbColor.write(output, "changed", changedColor);
    RgbColor.write(output, "moved", movedColor);
    RgbColor.write(output, "ignored", ignoredColor);
    RgbColor.write(output, "selected", selectedColor);
    RgbColor.write(output, "caret", caretColor);
    RgbColor.write(output, "gutter", gutterColor);
    RgbColor.write(output, "lineNumber", lineNumberColor);
    RgbColor.write(output, "extra", extraColor);
    RgbColor.write(output, "currentLine", currentLineColor);
    output.writeBoolean("currentLineHighlighted", currentLineHighlighted);
    for (ColorCategory category : ColorCategory.values()) {
      // Category keys are "category." plus the constant name. Renaming a constant therefore loses
      // its stored color, and the default is used instead.
      RgbColor.write(output, "category." + category.name(), categoryColors.get(category));
    }
  }

  @Override
  public void readState(StateReader input) throws SettingsException {
    // Each read falls back to the value already held, so a partial or older stored state only
    // overrides the keys it contains.
    backgroundColor = RgbColor.read(input, "background", backgroundColor);
    addedColor = RgbColor.read(input, "added", addedColor);
    deletedColor = RgbColor.read(input, "deleted", deletedColor);
    changedColor = RgbColor.read(input, "changed", changedColor);
    movedColor = RgbColor.read(input, "moved", movedColor);
    ignoredColor = RgbColor.read(input, "ignored", ignoredColor);
    selectedColor = RgbColor.read(input, "selected", selectedColor);
    caretColor = RgbColor.read(input, "caret", caretColor);
    gutterColor = RgbColor.read(input, "gutter", gutterColor);
    lineNumberColor = RgbColor.read(input, "lineNumber", lineNumberColor);
    extraColor = RgbColor.read(input, "extra", extraColor);
    currentLineColor = RgbColor.read(input, "currentLine", currentLineColor);
    currentLineHighlighted = input.readBoolean("currentLineHighlighted", currentLineHighlighted);
    for (ColorCategory category : ColorCategory.values()) {
      // A category missing from the stored state keeps its current color, because the map's own
      // value is passed as the default.
      categoryColors.put(category, RgbColor.read(input, "category." + category.name(), categoryColors.get(category)));
    }
  }
}
