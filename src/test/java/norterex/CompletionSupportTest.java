/*
 * Checks CompletionSupport on a Text, a Combo and a multi-line StyledText. The anonymous support
 * proposes the words of WORDS that start with the word before the caret. Keys are simulated by
 * firing KeyDown on the widget and then running the event loop, so any follow-up work finishes
 * before the asserts. Tests cover opening with Ctrl+Space, moving the selection, accepting with
 * Enter or a default selection, and closing with Escape or focus loss. They also check that typing
 * refreshes or closes the popup and that setCache swaps the trigger key. support.popup is null
 * whenever no popup is open.
 */
package norterex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import com.syntevo.q.gui.KeyShortcut;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CompletionSupportTest {

  /**
   * Kept in this order, the word "ma" matches main, maintenance and master (three items), and "m"
   * also matches merge (four).
   */
  private static final List<String> WORDS = List.of("main", "maintenance", "master", "merge", "next");
  private Display display;
  private Shell shell;
  private String lastPrefix;

  /**
   * Proposes the words that start with the word before the caret; '.' opens the popup too.
   */
  private final CompletionSupport support = new CompletionSupport() {
    @Override
    protected CompletionResult computeProposals(CompletionContext context) {
      lastPrefix = context.prefix;
      // Takes the text after the last space, e.g. "git ma" gives "ma"; with no space, lastIndexOf
      // is -1 and the whole prefix is used.
      String word = context.prefix.substring(context.prefix.lastIndexOf(' ') + 1);
      List<Proposal> proposals = WORDS.stream().filter(w -> w.startsWith(word)).map(Proposal::new).toList();
      // Offset where the replacement starts: for "git ma" on a line starting at 0, 0 + 6 - 2 = 4;
      // for "first\nma", 6 + 2 - 2 = 6.
      int start = context.lineStart + context.prefix.length() - word.length();
      // Returning null when nothing matches is what closes an open popup, as typing "mx" shows.
      return proposals.isEmpty() ? null : new CompletionResult(proposals, null, start, context.caretOffset);
    }

    @Override
    protected boolean isAcceptedChar(char character) {
      // Only '.' is accepted; typing it with "n" before the caret opens the popup on "next".
      return character == '.';
    }
  };

  @BeforeEach
  void setUp() {
    display = new Display();
    shell = new Shell(display);
    shell.setLayout(new FillLayout(SWT.VERTICAL));
  }

  @AfterEach
  void tearDown() {
    // The trigger cache is static, so it is reset after each test; otherwise Alt+/ from
    // setCacheReplacesTheTrigger would leak into later tests.
    CompletionSupport.setCache(CompletionSupport.defaultCache);
    display.dispose();
  }

  private void key(Control control, int keyCode, int stateMask, char character) {
    Event event = new Event();
    event.keyCode = keyCode;
    event.stateMask = stateMask;
    event.character = character;
    control.notifyListeners(SWT.KeyDown, event);
    // Runs events until the queue is empty, so any work posted by the key handler finishes before
    // the test checks.
    while (display.readAndDispatch()) {
    }
  }

  private void open(Control control) {
    key(control, ' ', SWT.CTRL, ' ');
  }

  private String selected() {
    // Throws a NullPointerException when no popup is open, so call it only after open.
    return ((Proposal) support.popup.proposalTable.getSelectedItem()).getText();
  }

  @Test
  void completesInAText() {
    Text text = new Text(shell, SWT.SINGLE);
    support.attachTo(text);
    shell.open();
    text.setText("git ma");
    text.setSelection(6);
    open(text);
    assertEquals("git ma", lastPrefix);
    assertEquals(3, support.popup.proposalTable.getItemCount());
    // Enter replaces offsets 4 to 6 with "main" and leaves the caret after it: "git main", caret
    // 8, popup closed.
    key(text, SWT.CR, 0, '\r');
    assertEquals("git main", text.getText());
    assertEquals(8, text.getCaretPosition());
    assertNull(support.popup);
  }

  @Test
  void completesInACombo() {
    Combo combo = new Combo(shell, SWT.DROP_DOWN);
    support.attachTo(combo);
    shell.open();
    combo.setText("ma");
    // Puts the caret at the end of "ma" in the Combo.
    combo.setSelection(new org.eclipse.swt.graphics.Point(2, 2));
    open(combo);
    // The keypad's Enter accepts a proposal just as the main Enter key does.
    key(combo, SWT.KEYPAD_CR, 0, '\r');
    assertEquals("main", combo.getText());
    assertEquals(4, combo.getCaretPosition());
  }

  @Test
  void completesInAStyledTextLine() {
    StyledText styled = new StyledText(shell, SWT.MULTI);
    support.attachTo(styled);
    shell.open();
    styled.setText("first\nma");
    styled.setCaretOffset(8);
    open(styled);
    assertEquals("ma", lastPrefix);
    // A default selection on the proposal table, as on double-click, accepts "main" over offsets 6
    // to 8, so the caret ends at 10.
    support.popup.proposalTable.getTable().notifyListeners(SWT.DefaultSelection, new Event());
    assertEquals("first\nmain", styled.getText());
    assertEquals(10, styled.getCaretOffset());
    // keys the popup takes do not reach the StyledText's own key handling
    styled.setText("x ma tail");
    styled.setCaretOffset(4);
    open(styled);
    key(styled, SWT.ARROW_DOWN, 0, '\0');
    key(styled, SWT.END, 0, '\0');
    key(styled, SWT.ARROW_UP, 0, '\0');
    // Down, End and Up moved the popup's selection (maintenance, master, maintenance) and not the
    // caret, which stays at 4.
    assertEquals(4, styled.getCaretOffset());
    key(styled, SWT.CR, 0, '\r');
    // Enter replaces offsets 2 to 4 with the selected "maintenance" and keeps the text after the
    // caret.
    assertEquals("x maintenance tail", styled.getText());
    assertNull(support.popup);
  }

  @Test
  void keysMoveTheSelectionAndEscapeCloses() {
    Text text = new Text(shell, SWT.SINGLE);
    support.attachTo(text);
    shell.open();
    text.setText("m");
    text.setSelection(1);
    open(text);
    assertEquals("main", selected());
    key(text, SWT.ARROW_DOWN, 0, '\0');
    assertEquals("maintenance", selected());
    key(text, SWT.END, 0, '\0');
    assertEquals("merge", selected());
    key(text, SWT.ARROW_DOWN, 0, '\0');
    // The selection stops at the last item and does not wrap, just as Up at the first item stays
    // on main.
    assertEquals("merge", selected());
    key(text, SWT.HOME, 0, '\0');
    assertEquals("main", selected());
    key(text, SWT.ARROW_UP, 0, '\0');
    assertEquals("main", selected());
    key(text, SWT.PAGE_DOWN, 0, '\0');
    // Page Down with four items lands on the last one.
    assertEquals("merge", selected());
    key(text, SWT.ESC, 0, '\u001b');
    assertNull(support.popup);
    // Escape closes without inserting, so the text stays "m".
    assertEquals("m", text.getText());
  }

  @Test
  void typingRefreshesClosesAndOpens() {
    Text text = new Text(shell, SWT.SINGLE);
    support.attachTo(text);
    shell.open();
    text.setText("ma");
    text.setSelection(2);
    key(text, 'a', 0, 'a');
    // A plain letter does not open the popup; only the trigger key or an accepted character does.
    assertNull(support.popup);
    open(text);
    text.setText("mas");
    text.setSelection(3);
    key(text, 's', 0, 's');
    // With the popup open, typing filters again: "mas" leaves only master.
    assertEquals(1, support.popup.proposalTable.getItemCount());
    text.setText("mx");
    text.setSelection(2);
    key(text, 'x', 0, 'x');
    assertNull(support.popup);
    text.setText("n");
    text.setSelection(1);
    key(text, '.', 0, '.');
    assertNotNull(support.popup);
    // Losing focus closes the popup once the posted events have been dispatched.
    text.notifyListeners(SWT.FocusOut, new Event());
    while (display.readAndDispatch()) {
    }
    assertNull(support.popup);
  }

  @Test
  void setCacheReplacesTheTrigger() {
    Text text = new Text(shell, SWT.SINGLE);
    support.attachTo(text);
    shell.open();
    CompletionSupport.setCache(KeyShortcut.create(SWT.ALT, '/'));
    open(text);
    // Once Alt+/ replaces it, Ctrl+Space no longer opens the popup.
    assertNull(support.popup);
    key(text, '/', SWT.ALT, '/');
    assertNotNull(support.popup);
  }
}
