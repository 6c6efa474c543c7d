/*
 * Builds and drives a color form that edits a light and a dark color set inside one
 * ThemeColorSettings. createControls must run first, because setSettings and storeSettings use the
 * pickers it creates. setSettings remembers the settings object, moves the theme switch and fills
 * the pickers from the matching set. storeSettings writes the pickers back into the set for the
 * theme that is selected. ThemeToggleListener, HighlightToggleListener and ResetColorsAction work
 * through the package-private fields themeSwitch, updatingTheme and currentSettings, and through
 * the methods applyToControls, readFromControls and refreshHighlight.
 */
package norterex;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import com.syntevo.q.gui.Spacing;
import com.syntevo.q.gui.Widgets;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public final class ColorSettingsPanel {

  /**
   * When true, createControls also builds extraColor. Otherwise extraColor stays null, and every
   * later use checks for null first.
   */
  private final boolean extendedColors;

  /**
   * The second option of this switch means the dark theme, as shown by setSettings, storeSettings,
   * the toggle listener and the reset action.
   */
  ToggleSwitch themeSwitch;
  private ColorPicker backgroundColor;
  private ColorPicker addedColor;
  private ColorPicker deletedColor;
  private ColorPicker changedColor;
  private ColorPicker movedColor;
  private ColorPicker ignoredColor;
  private ColorPicker selectedColor;
  private ColorPicker caretColor;
  private ColorPicker gutterColor;
  private ColorPicker lineNumberColor;
  private ColorPicker conflictColor;
  private ColorPicker extraColor;
  private CheckBoxField highlightCurrentLine;
  private ColorPicker highlightColor;

  /**
   * Holds one picker per ColorCategory, inserted in VALUES order. Because the map is linked, the
   * layout loop places the pickers in that same order.
   */
  private Map pickerByCategory;
  private Button resetButton;

  /**
   * True only while setSettings moves the switch itself, so ThemeToggleListener ignores that
   * change instead of swapping color sets.
   */
  boolean updatingTheme;

  /**
   * The object last passed to setSettings. storeSettings requires the same object, and the theme
   * listener reads and writes both of its color sets.
   */
  ThemeColorSettings currentSettings;

  public ColorSettingsPanel(boolean extendedColors) {
    this.extendedColors = extendedColors;
  }

  public void setSettings(ThemeColorSettings settings) {
    this.currentSettings = settings;
    boolean dark = settings.isDarkTheme();
    // The guard is cleared in finally, so an exception from setSecondSelected cannot leave theme
    // toggles ignored for good.
    this.updatingTheme = true;

    try {
      this.themeSwitch.setSecondSelected(dark);
    } finally {
      this.updatingTheme = false;
    }

    this.applyToControls(this.selectSettings(settings, dark));
  }

  public void storeSettings(ThemeColorSettings settings) {
    // The caller must pass the same object given to setSettings. Otherwise Checks.check fails.
    Checks.check(this.currentSettings == settings);
    boolean dark = this.themeSwitch.isSecondSelected();
    settings.setDarkTheme(dark);
    // Only the set for the selected theme is read from the controls here. The other set was
    // already written when the user toggled the theme.
    this.readFromControls(this.selectSettings(settings, dark));
  }

  public void createControls(Composite parent) {
    Composite content = Widgets.createComposite(parent);
    this.themeSwitch = ToggleSwitch.create("Theme", "Light", "Dark", false, content);
    this.backgroundColor = new ColorPicker(ColorLabels.backgroundLabel(), content);
    this.addedColor = new ColorPicker(ColorLabels.addedLabel(), content);
    this.deletedColor = new ColorPicker(ColorLabels.deletedLabel(), content);
    this.changedColor = new ColorPicker(ColorLabels.changedLabel(), content);
    this.movedColor = new ColorPicker(ColorLabels.movedLabel(), content);
    this.ignoredColor = new ColorPicker(ColorLabels.ignoredLabel(), content);
    this.selectedColor = new ColorPicker(ColorLabels.selectedLabel(), content);
    // The extra picker exists only in extended mode, so later code tests extraColor for null
    // rather than testing the flag.
    if (this.extendedColors) {
      this.extraColor = new ColorPicker(ColorLabels.extraLabel(), content);
    }

    this.caretColor = new ColorPicker(ColorLabels.caretLabel(), content);
    this.gutterColor = new ColorPicker(ColorLabels.gutterLabel(), content);
    this.lineNumberColor = new ColorPicker(ColorLabels.lineNumberLabel(), content);
    this.conflictColor = new ColorPicker(ConflictColorLabels.conflictLabel(), content);
    this.highlightCurrentLine = new CheckBoxField("Highlight current line", content);
    this.highlightColor = new ColorPicker(ColorLabels.highlightLabel(), content);
    this.pickerByCategory = new LinkedHashMap();
    // One picker is created for every category, which is the condition applyToControls and
    // readFromControls rely on in their lookups.
    Iterator categories = ColorCategory.VALUES.iterator();

    while(categories.hasNext()) {
      ColorCategory category = (ColorCategory)categories.next();
      ColorPicker picker = new ColorPicker(CategoryLabels.labelFor(category), content);
      this.pickerByCategory.put(category, picker);
    }

    // The listeners are attached only after every picker exists, because their handlers use the
    // pickers.
    this.themeSwitch.addChangeListener(new ThemeToggleListener(this));
    this.resetButton = ButtonFactory.create(new ResetColorsAction(this, ConflictColorLabels.resetLabel()), content);
    this.highlightCurrentLine.addChangeListener(new HighlightToggleListener(this));
    // Sets the starting enabled state of the highlight color picker from the checkbox.
    this.refreshHighlight();
    // A small three-column grid with a filling middle column holds the theme switch at its left.
    // The grid is then placed as one item in the main grid.
    GridBuilder themeGrid = new GridBuilder(content);
    themeGrid.addColumn();
    themeGrid.addFillColumn();
    themeGrid.addColumn();
    themeGrid.addRow();
    themeGrid.place(this.themeSwitch, 0, 0);
    ColumnSpec columnSpec = new ColumnSpec();
    // Four sized columns separated by gap columns give seven columns, numbered 0 to 6. Pickers
    // therefore go in the even columns 0, 2, 4 and 6.
    GridBuilder grid = GridBuilder.create(content);
    grid.addSizedColumn(0, columnSpec);
    grid.addGapColumn();
    grid.addSizedColumn(0, columnSpec);
    grid.addGapColumn();
    grid.addSizedColumn(0, columnSpec);
    grid.addGapColumn();
    grid.addSizedColumn(0, columnSpec);
    grid.placeSpanning(themeGrid, grid.addRow(), 0, 1, 7);
    grid.addSectionGap();
    grid.placeSpanning(ColorLabels.firstSectionTitle(), grid.addRow(), 0, 1, 7);
    grid.addRowGap();
    grid.place(this.backgroundColor.getControl(), grid.addRow(), 0);
    grid.place(this.addedColor.getControl(), grid.currentRow(), 2);
    grid.place(this.deletedColor.getControl(), grid.currentRow(), 4);
    grid.place(this.changedColor.getControl(), grid.currentRow(), 6);
    grid.addSectionGap();
    grid.placeSpanning(ColorLabels.secondSectionTitle(), grid.addRow(), 0, 1, 7);
    grid.addRowGap();
    grid.place(this.movedColor.getControl(), grid.addRow(), 0);
    grid.place(this.ignoredColor.getControl(), grid.currentRow(), 2);
    grid.place(this.selectedColor.getControl(), grid.currentRow(), 4);
    // Without extended colors, column 6 of this row stays empty.
    if (this.extraColor != null) {
      grid.place(this.extraColor.getControl(), grid.currentRow(), 6);
    }

    grid.addRowGap();
    grid.place(this.caretColor.getControl(), grid.addRow(), 0);
    grid.place(this.gutterColor.getControl(), grid.currentRow(), 2);
    grid.place(this.lineNumberColor.getControl(), grid.currentRow(), 4);
    grid.place(this.conflictColor.getControl(), grid.currentRow(), 6);
    grid.addRowGap();
    grid.place(this.highlightCurrentLine, grid.addRow(), 0);
    grid.place(this.highlightColor.getControl(), grid.currentRow(), 2);
    grid.addSectionGap();
    grid.placeSpanning(CategoryLabels.sectionTitle(), grid.addRow(), 0, 1, 7);
    int index = 0;

    // four category pickers per row
    for(Iterator pickers = this.pickerByCategory.values().iterator(); pickers.hasNext(); ++index) {
      ColorPicker picker = (ColorPicker)pickers.next();
      int row;
      // Each fourth picker starts a new row, and the column is 2 * (index % 4). For example, with
      // six categories, indices 0 to 3 fill columns 0, 2, 4 and 6, and index 4 opens a new row at
      // column 0.
      if (index % 4 == 0) {
        grid.addRowGap();
        row = grid.addRow();
      } else {
        row = grid.currentRow();
      }

      grid.place(picker.getControl(), row, 2 * (index % 4));
    }

    grid.addGap(Spacing.getInstance().getSectionGap());
    grid.placeAligned(this.resetButton, grid.addRow(), 0, 1, 7, true, true, true, false);
  }

  /**
   * Adds only the highlight checkbox and the reset button to the focus order; the color pickers
   * are not registered here.
   */
  public void installOn(FocusOrder focusOrder) {
    this.highlightCurrentLine.registerFocus(focusOrder);
    focusOrder.add(this.resetButton);
  }

  /**
   * Chooses the dark or light color set of the given settings; both callers pass the theme state
   * they want to read or write.
   */
  ConflictColorSettings selectSettings(ThemeColorSettings colorSettings, boolean dark) {
    return dark ? colorSettings.getDarkColors() : colorSettings.getLightColors();
  }

  /**
   * Copies one color set into the controls. Every category in VALUES needs a picker in
   * pickerByCategory, or the lookup yields null.
   */
  void applyToControls(ConflictColorSettings settings) {
    this.backgroundColor.setColor(settings.getBackgroundColor());
    this.addedColor.setColor(settings.getAddedColor());
    this.deletedColor.setColor(settings.getDeletedColor());
    this.changedColor.setColor(settings.getChangedColor());
    this.movedColor.setColor(settings.getMovedColor());
    this.ignoredColor.setColor(settings.getIgnoredColor());
    this.selectedColor.setColor(settings.getSelectedColor());
    this.caretColor.setColor(settings.getCaretColor());
    this.gutterColor.setColor(settings.getGutterColor());
    this.lineNumberColor.setColor(settings.getLineNumberColor());
    this.conflictColor.setColor(settings.getConflictColor());
    // The checkbox reflects the stored highlighted flag; the color is kept while it is off.
    this.highlightCurrentLine.setSelected(settings.isCurrentLineHighlighted());
    // The stored current-line color is shown even when highlighting is off; refreshHighlight below
    // then disables the picker.
    this.highlightColor.setColor(settings.getCurrentLineColor());
    if (this.extraColor != null) {
      this.extraColor.setColor(settings.getExtraColor());
    }

    Iterator categories = ColorCategory.VALUES.iterator();

    while(categories.hasNext()) {
      ColorCategory category = (ColorCategory)categories.next();
      ((ColorPicker)this.pickerByCategory.get(category)).setColor(settings.getCategoryColor(category));
    }

    // Brings the highlight picker's enabled state in line with the checkbox value that was just
    // set.
    this.refreshHighlight();
  }

  void readFromControls(ConflictColorSettings settings) {
    settings.setBackgroundColor(this.backgroundColor.getColor());
    settings.setAddedColor(this.addedColor.getColor());
    settings.setDeletedColor(this.deletedColor.getColor());
    settings.setChangedColor(this.changedColor.getColor());
    settings.setMovedColor(this.movedColor.getColor());
    settings.setIgnoredColor(this.ignoredColor.getColor());
    settings.setSelectedColor(this.selectedColor.getColor());
    settings.setCaretColor(this.caretColor.getColor());
    settings.setGutterColor(this.gutterColor.getColor());
    settings.setLineNumberColor(this.lineNumberColor.getColor());
    settings.setConflictColor(this.conflictColor.getColor());
    boolean highlighted = this.highlightCurrentLine.isSelected();
    settings.setCurrentLineHighlighted(highlighted);
    // The current-line color is written only while highlighting is on, so a disabled picker never
    // overwrites the stored color.
    if (highlighted) {
      settings.setCurrentLineColor(this.highlightColor.getColor());
    }

    if (this.extraColor != null) {
      settings.setExtraColor(this.extraColor.getColor());
    }

    Iterator categories = ColorCategory.VALUES.iterator();

    while(categories.hasNext()) {
      ColorCategory category = (ColorCategory)categories.next();
      settings.setCategoryColor(category, ((ColorPicker)this.pickerByCategory.get(category)).getColor());
    }

  }

  /**
   * Enables the highlight color picker only while the checkbox is selected. It runs on creation,
   * after each applyToControls, and from HighlightToggleListener.
   */
  final void refreshHighlight() {
    this.highlightColor.setEnabled(this.highlightCurrentLine.isSelected());
  }
}
