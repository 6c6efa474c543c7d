/*
 * Checks the compare options dialog and the CompareOptionsTabs behind it. runDialog opens the page
 * built by CompareOptionsPage.createPage over a settings tree from CompareSettings.createPanel. It
 * queues the test's clicks to run once the dialog's shell exists. Every CompareContext call is
 * recorded in context, so each test can assert whether apply or refresh happened and in which
 * order. The last test drives CompareOptionsTabs directly to separate storing into the tree from
 * committing to the settings.
 */
package norterex;

import static norterex.SwtTesting.all;
import static norterex.SwtTesting.button;
import static norterex.SwtTesting.press;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CompareOptionsPageTest {

  private Display display;
  private final CompareSettings settings = new CompareSettings();
  /**
   * Names of the CompareContext calls, in call order; asserting the whole list also proves that no
   * other call happened.
   */
  private final List<String> context = new ArrayList<>();
  private final CompareContext compareContext = new CompareContext() {
    @Override
    public void apply(CompareOptions options) {
      context.add("apply");
    }

    @Override
    public void refresh() {
      context.add("refresh");
    }
  };

  @BeforeEach
  void setUp() {
    display = new Display();
  }

  @AfterEach
  void tearDown() {
    display.dispose();
  }

  /**
   * Opens the dialog and lets user act on it once it shows.
   */
  private void runDialog(Consumer<Shell> user) {
    UiAction action = CompareOptionsPage.createPage(compareContext, CompareSettings.createPanel(settings), new HelpTopic("Compare Options"));
    // Queued before perform, so the clicks run only once events are dispatched while the dialog is
    // up; the newest shell from getShells is taken as the dialog.
    display.asyncExec(() -> user.accept(display.getShells()[display.getShells().length - 1]));
    action.perform();
  }

  @Test
  void okStoresTheChangedOptions() {
    runDialog(dialog -> {
      // The first TabFolder found in the dialog; its tab order must be General then Compare.
      TabFolder tabs = (TabFolder) all(dialog).stream().filter(TabFolder.class::isInstance).findFirst().orElseThrow();
      assertEquals("General", tabs.getItem(0).getText());
      assertEquals("Compare", tabs.getItem(1).getText());
      // The Help button's tooltip carries the HelpTopic name passed to createPage.
      assertEquals("Compare Options", button(dialog, "Help").getToolTipText());
      assertTrue(button(dialog, "Show line numbers").getSelection());
      press(dialog, "Ignore case");
      press(dialog, "OK");
    });
    // OK stores only the option that was toggled; Ignore whitespace keeps its default of false.
    assertTrue(settings.getSettings().isIgnoreCase());
    assertFalse(settings.getSettings().isIgnoreWhitespace());
    // OK triggers refresh on the context and never apply.
    assertEquals(List.of("refresh"), context);
  }

  @Test
  void cancelLeavesTheSettingsAsTheyWere() {
    settings.getSettings().setIgnoreWhitespace(true);
    runDialog(dialog -> {
      // The dialog opens showing the stored true value; the two presses below toggle options that
      // Cancel must then discard.
      assertTrue(button(dialog, "Ignore whitespace").getSelection());
      press(dialog, "Ignore whitespace");
      press(dialog, "Wrap long lines");
      press(dialog, "Cancel");
    });
    assertTrue(settings.getSettings().isIgnoreWhitespace());
    assertFalse(settings.getSettings().isWrapLines());
    // Cancel leaves the context untouched: no refresh and no apply.
    assertTrue(context.isEmpty());
  }

  @Test
  void commitReachesTheTreeOnlyWhenAsked() {
    SettingsNode tree = CompareSettings.createPanel(settings);
    CompareOptionsTabs tabs = new CompareOptionsTabs(tree, compareContext);
    Shell shell = new Shell(display);
    tabs.createControl(shell);
    tabs.loadSettings();
    press(shell, "Wrap long lines");
    // storeSettings copies the widgets into the tabs; commit(false) then writes only into the
    // tree's value, and the caller's settings stay unchanged until commit(true).
    tabs.storeSettings();
    tabs.commit(false);
    assertTrue(((CompareSettings) tree.getValue()).getSettings().isWrapLines());
    assertFalse(settings.getSettings().isWrapLines());
    tabs.commit(true);
    assertTrue(settings.getSettings().isWrapLines());
    // configure hands the settings to the context through apply, which is recorded exactly once.
    settings.configure(compareContext);
    assertEquals(List.of("apply"), context);
  }
}
