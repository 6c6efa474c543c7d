/*
 * Tests the spell-check user interface and checker. Covered are the dictionary list editor's add
 * and edit dialogs with their validation messages and the menu actions that choose dictionaries,
 * add words and replace text. The filtering checker must skip URLs and paths. A dialog blocks in
 * its own event loop, so the scripted steps are queued with asyncExec before it opens, and each
 * step acts on the top-most shell. Dictionaries are small affix and word-list pairs written into a
 * temporary folder.
 */
package norterex;

import static norterex.SwtTesting.all;
import static norterex.SwtTesting.press;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpellCheckTest {

  @TempDir
  Path dir;
  private Display display;
  private Shell shell;
  private final List<String> messages = new ArrayList<>();

  @BeforeEach
  void setUp() {
    display = new Display();
    shell = new Shell(display);
    shell.setLayout(new FillLayout());
  }

  @AfterEach
  void tearDown() {
    // Disposing the display also disposes the test shell and any dialog still open.
    display.dispose();
  }

  /**
   * Writes name.aff and name.dic, where the .dic begins with its word count. Two words give
   * "2\nhello\nworld\n". The returned dictionary points at the .dic file.
   */
  private SpellDictionary dictionary(String name, String... words) throws Exception {
    Files.writeString(dir.resolve(name + ".aff"), "SET UTF-8\nTRY esianrtolcdugmphbyfvkwz\n");
    Files.writeString(dir.resolve(name + ".dic"), words.length + "\n" + String.join("\n", words) + "\n");
    SpellDictionary dictionary = new SpellDictionary();
    dictionary.setName(name);
    dictionary.setFile(dir.resolve(name + ".dic").toFile());
    return dictionary;
  }

  /**
   * Walks the dialog's widget tree depth first and takes the index-th control of the type; an
   * index past the end throws from List.get.
   */
  private static <T extends Control> T find(Shell dialog, Class<T> type, int index) {
    return type.cast(all(dialog).stream().filter(type::isInstance).toList().get(index));
  }

  /**
   * Runs each step on the dialog that is open then, noting the red message after each step.
   */
  private void onDialog(Runnable open, List<Consumer<Shell>> steps) {
    // All steps are queued at once, and they run one after another while the dialog's loop reads
    // events. A step that leaves the dialog open is followed by the next step on that same dialog.
    for (Consumer<Shell> step : steps) {
      display.asyncExec(() -> {
        // The last entry of getShells is taken to be the dialog that is open now.
        Shell dialog = display.getShells()[display.getShells().length - 1];
        step.accept(dialog);
        // A step whose OK closed the dialog leaves no message to read, so messages holds one entry
        // per step that left the dialog open.
        if (!dialog.isDisposed()) {
          // The third Label of the dialog is read as its message line.
          messages.add(find(dialog, Label.class, 2).getText());
        }
      });
    }
    // Runs last so that the queued steps execute inside the dialog's event loop.
    open.run();
  }

  @Test
  void dictionariesEditorAddsAValidatedDictionary() throws Exception {
    DictionaryListEditor editor = new DictionaryListEditor(() -> shell);
    editor.createControl(shell);
    SpellDictionary german = dictionary("de", "hallo");
    editor.setDictionaries(Set.of(german));
    File english = dictionary("en_US", "hello").getFile();
    // The steps are: OK with no file, OK with a missing file, the German file whose name de is
    // already taken, a cleared name, and then the English file. Only the last step closes the
    // dialog, so four messages are expected.
    onDialog(() -> editor.processEvent(ListEvent.ADD), List.of(
        dialog -> press(dialog, "OK"),
        dialog -> {
          find(dialog, Text.class, 0).setText(dir.resolve("missing.dic").toString());
          press(dialog, "OK");
        },
        dialog -> {
          find(dialog, Text.class, 0).setText(german.getFile().getPath());
          assertEquals("de", find(dialog, Text.class, 1).getText());
          press(dialog, "OK");
        },
        dialog -> {
          find(dialog, Text.class, 1).setText("");
          press(dialog, "OK");
        },
        dialog -> {
          // The name was left empty, so choosing this file is expected to fill in en_US as the
          // name.
          find(dialog, Text.class, 0).setText(english.getPath());
          press(dialog, "OK");
        }));
    assertEquals(List.of("Please select a dictionary file.", "Please select a dictionary file.", "There already exists a dictionary with name de.",
        "Please enter a name."), messages);
    Set<String> names = new LinkedHashSet<>();
    editor.getDictionaries().forEach(d -> names.add(((SpellDictionary) d).getName()));
    assertEquals(Set.of("de", "en_US"), names);
    Table table = find(shell, Table.class, 0);
    assertEquals(2, table.getItemCount());
    // The second row shows the file's absolute path in its second column.
    assertEquals(english.getAbsolutePath(), table.getItem(1).getText(1));
  }

  @Test
  void typedNameIsKeptWhenTheFileChanges() throws Exception {
    DictionaryListEditor editor = new DictionaryListEditor(() -> shell);
    editor.createControl(shell);
    SpellDictionary one = dictionary("one", "a");
    File two = dictionary("two", "b").getFile();
    editor.setDictionaries(Set.of(one));
    // Edit acts on the selected row, so the only row is selected first.
    find(shell, Table.class, 0).select(0);
    onDialog(() -> editor.processEvent(ListEvent.EDIT), List.of(dialog -> {
      assertEquals("one", find(dialog, Text.class, 1).getText());
      find(dialog, Text.class, 1).setText("Mine");
      // Choosing another file after typing a name must not replace the typed name.
      find(dialog, Text.class, 0).setText(two.getPath());
      assertEquals("Mine", find(dialog, Text.class, 1).getText());
      press(dialog, "OK");
    }));
    // OK writes the name and file back into the same dictionary object and relabels its table row.
    assertEquals("Mine", one.getName());
    assertEquals(two, one.getFile());
    assertEquals("Mine", find(shell, Table.class, 0).getItem(0).getText(0));
  }

  @Test
  void menuActionsChangeTheConfigAndTheText() throws Exception {
    SpellCheckSettings config = SpellCheckSettings.createDefault(null);
    SpellDictionary english = dictionary("en", "hello", "world", "the");
    SpellDictionary german = dictionary("de", "hallo", "welt", "die");
    config.getDictionaries().addAll(List.of(english, german));
    StyledText text = new StyledText(shell, SWT.MULTI);
    // Holds a misspelling, a word missing from both dictionaries, and a URL that must not be
    // underlined.
    text.setText("hello wrld see http://example.com/x the");
    SpellCheckView view = new SpellCheckView(text, config);

    // With English alone, wrld and see are underlined and the URL is skipped.
    new SelectDictionaryAction(english, config, view).perform();
    assertEquals(List.of("wrld", "see"), underlined(text));
    assertTrue(new SelectDictionaryAction(english, config, view).isChecked());
    assertFalse(new SelectDictionaryAction(german, config, view).isChecked());
    // Adding wrld removes its underline at once, so the action must also refresh the view.
    new AddWordAction(Dictionary.load(english), view, "wrld", () -> shell).perform();
    assertEquals(List.of("see"), underlined(text));

    text.setText("hallo welt");
    // With all dictionaries in use, the German words are accepted.
    new UseAllAction(config, view).perform();
    assertTrue(new UseAllAction(config, view).isChecked());
    assertEquals(List.of(), underlined(text));
    // Best matching turns off use-all. Exactly one word of the mixed "hallo world" is then
    // expected to be underlined.
    new UseBestMatchingAction(config, view).perform();
    assertTrue(new UseBestMatchingAction(config, view).isChecked());
    assertFalse(new UseAllAction(config, view).isChecked());
    text.setText("hallo world");
    view.refresh();
    assertEquals(1, underlined(text).size());

    // Offsets 6 to 11 cover world. Replacing it with welt leaves the caret after the new word at 6
    // + 4 = 10, and the action's label is the replacement.
    ReplaceTextAction replace = new ReplaceTextAction(text, 6, 11, "welt");
    replace.perform();
    assertEquals("hallo welt", text.getText());
    assertEquals(10, text.getCaretOffset());
    assertEquals("welt", replace.getLabel());
  }

  /**
   * Misspellings are observed through the underlined style ranges; each range's text is returned
   * in order.
   */
  private static List<String> underlined(StyledText text) {
    return Arrays.stream(text.getStyleRanges()).filter(range -> range.underline).map(range -> text.getTextRange(range.start, range.length)).toList();
  }

  @Test
  void addWordFailureShowsAnErrorAndStillRefreshes() throws Exception {
    SpellDictionary english = dictionary("en", "hello");
    // A directory at the en.dic.words path makes adding the word fail.
    Files.createDirectory(dir.resolve("en.dic.words"));
    StyledText text = new StyledText(shell, SWT.MULTI);
    text.setText("helo");
    SpellCheckSettings config = SpellCheckSettings.createDefault(() -> List.of(english));
    config.useAll();
    List<String> shown = new ArrayList<>();
    // The error box is modal, so its reply is queued before perform runs. It records the title and
    // second label, then presses OK.
    display.asyncExec(() -> {
      Shell dialog = display.getShells()[display.getShells().length - 1];
      shown.add(dialog.getText() + ": " + find(dialog, Label.class, 1).getText());
      press(dialog, "OK");
    });
    new AddWordAction(Dictionary.load(english), new SpellCheckView(text, config), "helo", () -> shell).perform();
    assertEquals(List.of("Spell Check: Could not add word to dictionary."), shown);
    // The view is refreshed even after the failure, so helo stays underlined.
    assertEquals(List.of("helo"), underlined(text));
  }

  @Test
  void urlsAndPathsAreBlankedInPlace() throws Exception {
    SpellChecker checker = new DictionarySpellChecker(List.of(Dictionary.load(dictionary("en", "see", "end"))));
    List errors = new FilteringSpellChecker(checker).checkText("see a.b x/y end. www.example.org zzz");
    assertEquals(List.of(new SpellError(33, "zzz")), errors);
    // A checker built with no dictionaries returns null from getDictionary.
    assertNull(new DictionarySpellChecker(List.of()).getDictionary());
  }
}
