/*
 * Checks how ColorSettingsPanel loads, shows and saves the colors in ThemeColorSettings. Each test
 * builds the panel in a fresh shell, then loads settings with setSettings. It reads a picker's
 * color from the swatch beside its label, and flips between light and dark themes through
 * themeSwitch. It then checks what storeSettings or a theme switch writes back into the light and
 * dark color sets. The settings object is a per-instance field, so under JUnit Jupiter's default
 * of one instance per test, each test starts from new ThemeColorSettings.
 */
package norterex;

import static norterex.SwtTesting.all;
import static norterex.SwtTesting.button;
import static norterex.SwtTesting.press;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.syntevo.q.gui.RgbColor;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ColorSettingsPanelTest {

  /**
   * A marker color: tests put it in one slot and compare it against the defaults they check, such
   * as Conflict 255,170,170 in light and Background 43,43,43 in dark.
   */
  private static final RgbColor PINK = new RgbColor(250, 0, 250);
  private Display display;
  private Shell shell;
  private ColorSettingsPanel panel;
  private final ThemeColorSettings settings = new ThemeColorSettings();

  @BeforeEach
  void setUp() {
    // Disposing this Display in tearDown also disposes the shell and every control the panel
    // created, so no widget outlives its test.
    display = new Display();
    shell = new Shell(display);
    shell.setLayout(new FillLayout());
    panel = new ColorSettingsPanel(true);
    // The panel's controls must exist before pack, so the shell is sized to them.
    panel.createControls(shell);
    shell.pack();
    shell.open();
  }

  @AfterEach
  void tearDown() {
    display.dispose();
  }

  /**
   * The color a picker shows: the background of the swatch beside its label.
   */
  private RGB color(String label) {
    // Takes the first label whose text matches exactly, so two pickers with the same label would
    // always resolve to the first one.
    for (Control control : all(shell)) {
      if (control instanceof Label text && label.equals(text.getText())) {
        // Relies on each picker row putting its swatch as child 0 of the label's parent; a layout
        // with the label first would return the label's own background.
        return text.getParent().getChildren()[0].getBackground().getRGB();
      }
    }
    // A missing label fails the test and names the label, instead of returning a misleading color.
    throw new AssertionError("No picker " + label);
  }

  /**
   * Converts to SWT's RGB so it compares directly with a swatch's getBackground().getRGB().
   */
  private static RGB rgb(RgbColor color) {
    return new RGB(color.red(), color.green(), color.blue());
  }

  private void theme(boolean dark) {
    // Drives the switch without a click; the tests read the second selection as the dark theme,
    // since theme(true) shows the dark colors.
    panel.themeSwitch.setSecondSelected(dark);
  }

  @Test
  void showsThePickersOfTheStoredTheme() {
    settings.getLightColors().setSelectedColor(PINK);
    panel.setSettings(settings);
    // A picker row is taken to be a non-blank label whose parent has exactly two children, the
    // swatch and the label; the list keeps the order in which the controls are found.
    List<String> labels = all(shell).stream().filter(c -> c instanceof Label l && !l.getText().isBlank() && c.getParent().getChildren().length == 2)
        .map(c -> ((Label) c).getText()).toList();
    assertEquals(List.of("Background", "Added", "Deleted", "Changed", "Moved", "Ignored", "Selected", "Extra", "Caret", "Gutter",
        "Line number", "Conflict", "Current line", "Keyword", "String", "Comment", "Number", "Operator", "Type"), labels);
    assertEquals(rgb(PINK), color("Selected"));
    // With the dark flag off, the light defaults show: Conflict is 255,170,170 unless it was
    // changed.
    assertEquals(new RGB(255, 170, 170), color("Conflict"));
    settings.setDarkTheme(true);
    panel.setSettings(settings);
    // Reloading after setDarkTheme(true) switches the pickers to the dark set, where Conflict
    // defaults to 133,80,80.
    assertEquals(new RGB(133, 80, 80), color("Conflict"));
  }

  @Test
  void toggleSavesTheThemeLeftAndShowsTheOther() {
    settings.getLightColors().setAddedColor(PINK);
    panel.setSettings(settings);
    theme(true);
    // Switching to dark shows the stored dark color, and the next line checks that the light color
    // shown before was kept rather than lost.
    assertEquals(rgb(settings.getDarkColors().getAddedColor()), color("Added"));
    assertEquals(PINK, settings.getLightColors().getAddedColor());
    theme(false);
    assertEquals(rgb(PINK), color("Added"));
    // Toggling the switch does not change the stored dark flag by itself; only storeSettings does,
    // as the highlight test shows.
    assertFalse(settings.isDarkTheme());
    // GTK sends a selection event for a click on the button already selected
    theme(true);
    // A second selection event for the theme already shown must not save the dark pickers into the
    // light set; the light Added color stays pink.
    press(shell, "Dark");
    assertEquals(PINK, settings.getLightColors().getAddedColor());
  }

  @Test
  void colorSettingsPersist() throws Exception {
    // Round-trips the settings through XML: one changed dark color, one untouched light default
    // and one changed boolean must all come back.
    settings.getDarkColors().setConflictColor(PINK);
    settings.getLightColors().setCurrentLineHighlighted(false);
    ElementRegistry registry = new ElementRegistry();
    ThemeColorSettings.registerSettings(registry);
    // The cast picks ProblemLog as the lambda's target type; the empty body ignores any problems
    // reported while reading or writing.
    SettingsFormat format = SettingsFormats.create((ProblemLog) problem -> {
    });
    ThemeColorSettings copy = (ThemeColorSettings) XmlPersistence.deserialize(XmlPersistence.serialize(settings, "ThemeColorSettings", registry, format),
        registry, format, ReadOptions.defaults());
    assertEquals(PINK, copy.getDarkColors().getConflictColor());
    assertEquals(new RgbColor(255, 170, 170), copy.getLightColors().getConflictColor());
    assertFalse(copy.getLightColors().isCurrentLineHighlighted());
  }

  @Test
  void resetShowsTheDefaultsOfTheThemeShown() {
    settings.getDarkColors().setBackgroundColor(PINK);
    settings.setDarkTheme(true);
    panel.setSettings(settings);
    // Reset applies only to the theme on screen (dark here), and only to the pickers.
    press(shell, "Reset to Defaults");
    assertEquals(new RGB(43, 43, 43), color("Background"));
    assertEquals(new RGB(133, 80, 80), color("Conflict"));
    // The stored dark background is still pink after the reset and changes only once storeSettings
    // runs below.
    assertEquals(PINK, settings.getDarkColors().getBackgroundColor());
    panel.storeSettings(settings);
    assertEquals(new RgbColor(43, 43, 43), settings.getDarkColors().getBackgroundColor());
  }

  @Test
  void highlightPickerFollowsItsBoxAndTheBoxIsStored() {
    settings.getLightColors().setCurrentLineColor(PINK);
    panel.setSettings(settings);
    assertEquals(rgb(PINK), color("Current line"));
    panel.storeSettings(settings);
    assertEquals(PINK, settings.getLightColors().getCurrentLineColor());
    // The label of the Current line picker; its enabled state follows the Highlight current line
    // box.
    Control highlightSwatch = all(shell).stream().filter(c -> c instanceof Label l && "Current line".equals(l.getText())).findFirst().orElseThrow();
    assertTrue(highlightSwatch.getEnabled());
    press(shell, "Highlight current line");
    assertFalse(highlightSwatch.getEnabled());
    // Switching to dark stores light's unchecked box; the dark set keeps its own checked box, as
    // the asserts below show.
    theme(true);
    panel.storeSettings(settings);
    assertTrue(settings.isDarkTheme());
    assertFalse(settings.getLightColors().isCurrentLineHighlighted());
    assertTrue(settings.getDarkColors().isCurrentLineHighlighted());
    // After reloading and going back to light, the unchecked box and disabled picker come back
    // from the stored light set.
    panel.setSettings(settings);
    theme(false);
    assertFalse(button(shell, "Highlight current line").getSelection());
    assertFalse(highlightSwatch.getEnabled());
  }
}
