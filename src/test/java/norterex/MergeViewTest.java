/*
 * Exercises a three-way merge view of left, middle and right documents on an SWT shell. It checks
 * the apply actions that copy lines, selections and inner-line differences, the mapping between
 * counterpart lines, action labels, and highlight colors. It also covers the deferred
 * recomputation of the diff model after edits, snapshots that may only be taken on the UI thread,
 * and how token kinds choose diff colors. Each test gets a new Display and Shell. The view helper
 * turns '|' into newlines so that documents fit on one line, and text turns them back.
 * Recomputation runs later through the event loop, so tests wait for it by pumping events with
 * dispatchUntil.
 */
package norterex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MergeViewTest {

  private Display display;
  private Shell shell;

  @BeforeEach
  void setUp() {
    display = new Display();
    shell = new Shell(display);
    shell.setLayout(new FillLayout());
  }

  @AfterEach
  void tearDown() {
    // Disposing the display also disposes the shell created on it, so no separate shell cleanup is
    // needed.
    display.dispose();
  }

  private MergeView view(String left, String middle, String right, MergeView.ActionLabels labels) {
    // Passing null labels gives the default English titles, as actionsAreTitledFromTheLabels
    // checks.
    return new MergeView(shell, left.replace('|', '\n'), middle.replace('|', '\n'), right.replace('|', '\n'), labels);
  }

  /**
   * Runs the event loop until done holds; fails after ten seconds.
   */
  private void dispatchUntil(BooleanSupplier done) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(5)) {
      assertTrue(System.currentTimeMillis() < end, "timed out");
      // This drains every pending event before the condition is checked again, then sleeps 5 ms in
      // the loop update.
      while (display.readAndDispatch()) {
      }
    }
  }

  private static String text(TextDocument document) {
    return document.getText().replace('\n', '|');
  }

  @Test
  void applyActionsCopyDifferencesBetweenDocuments() throws Exception {
    MergeView view = view("a|L1|b|L2|c|L3", "a|M1|b|M2|c|M3", "a|M1|b|M2|c|M3", null);
    List<UiAction> actions = view.createActions();
    shell.open();
    DiffModel[] painted = {null};
    // The listener records which model was current when a paint happened, so the test can tell
    // that a repaint followed the recomputation.
    view.getControl().addPaintListener(event -> painted[0] = view.diffModel);
    DiffModel first = view.diffModel;
    view.leftDocument.setCaretLine(1);
    actions.get(1).perform();
    assertEquals("a|L1|b|M2|c|M3", text(view.middleDocument));
    // Right after the edit the old model is still in place and reports the three original ranges;
    // 3 - 2 = 1.
    assertEquals(1, view.diffModel.getRanges(view.leftDocument, view.middleDocument).size() - 2);
    // the view is painted again with the recomputed model
    dispatchUntil(() -> view.diffModel != first && painted[0] == view.diffModel);
    // Once the new model has been painted, only the two remaining differences are left.
    assertEquals(2, view.diffModel.getRanges(view.leftDocument, view.middleDocument).size());

    view.middleDocument.setCaretLine(3);
    actions.get(0).perform();
    assertEquals("a|L1|b|M2|c|L3", text(view.leftDocument));

    DiffModel second = view.diffModel;
    // The selection covers the whole left document, so applying it to the middle makes the two
    // equal, and the recomputed model has no left-middle ranges.
    view.leftDocument.select(0, 6);
    actions.get(3).perform();
    assertEquals("a|L1|b|M2|c|L3", text(view.middleDocument));
    dispatchUntil(() -> view.diffModel != second);
    assertTrue(view.diffModel.getRanges(view.leftDocument, view.middleDocument).isEmpty());
  }

  @Test
  void linesMapToTheirCounterparts() {
    // The middle inserts x and y after a, so each left line after a sits two lines further down in
    // the middle.
    MergeView view = view("a|b|c", "a|x|y|b|c", "a|b|c", null);
    DiffLine leftC = view.leftDocument.getDiffLine(2);
    assertEquals(4, ((LeftLine) leftC).getCounterpart().getIndex());
    assertEquals(1, ((MiddleLine) view.middleDocument.getDiffLine(2)).getCounterpart().getIndex());
    MergeRange addition = view.middleDocument.getDiffLine(1).getRange(view.leftDocument);
    // The inserted block is an addition against the left and is also flagged as a conflict.
    assertTrue(addition.isAddition() && addition.isConflict());
    view.middleDocument.setCaretLine(2);
    // With the caret inside the inserted block, applying to the left copies both x and y.
    view.createActions().get(0).perform();
    assertEquals("a|x|y|b|c", text(view.leftDocument));
    MergeView deletion = view("a|b|c", "a|c", "a|c", null);
    deletion.leftDocument.setCaretLine(1);
    deletion.createActions().get(1).perform();
    assertEquals("a|b|c", text(deletion.middleDocument));
    MergeView removal = view("a|b|c", "a|c", "a|c", null);
    removal.middleDocument.setCaretLine(1);
    removal.createActions().get(0).perform();
    assertEquals("a|c", text(removal.leftDocument));
  }

  @Test
  void innerLineDifferenceIsApplied() {
    // The left differs from the middle by one word (red against brown), and the right adds "
    // jumps".
    MergeView view = view("the quick red fox|x", "the quick brown fox|x", "the quick brown fox jumps|x", null);
    List<UiAction> actions = view.createActions();
    view.middleDocument.setCaretLine(0);
    // Action 6 copies the middle's first line over the right one, which drops " jumps".
    actions.get(6).perform();
    assertEquals("the quick brown fox|x", text(view.rightDocument));
    actions.get(4).perform();
    assertEquals("the quick brown fox|x", text(view.leftDocument));
    view.leftDocument.replaceLines(0, 1, List.of("a slow brown fox"));
    // After a direct edit the model would only update later, so recompute is called to make the
    // next action see the new left line.
    view.recompute();
    view.leftDocument.setCaretLine(0);
    actions.get(5).perform();
    assertEquals("a slow brown fox|x", text(view.middleDocument));
  }

  @Test
  void actionsAreTitledFromTheLabels() {
    List<String> english = view("a", "b", "c", null).createActions().stream().map(UiAction::getLabel).toList();
    assertEquals(List.of("Apply Line to Left", "Apply Line to Middle", "Apply Selection to Left", "Apply Selection to Middle",
        "Apply Inner-line Difference to Left", "Apply Inner-line Difference to Middle", "Apply Inner-line Difference to Right"), english);
    MergeView.ActionLabels labels = new MergeView.ActionLabels("1", "2", "3", "4", "5", "6", "7");
    List<UiAction> actions = view("a", "b", "c", labels).createActions();
    assertEquals(List.of("1", "2", "3", "4", "5", "6", "7"), actions.stream().map(UiAction::getLabel).toList());
    // Every action is enabled on a freshly built view.
    assertTrue(actions.stream().allMatch(UiAction::isEnabled));
  }

  @Test
  void highlighterPaintsKindsConflictFirst() {
    // Against the middle, the left has a changed line (b to B) and lacks a line added on both
    // other sides but spelled differently (e against E). That gives one modification range and
    // then one conflict range.
    MergeView view = view("a|b|c|d", "a|B|c|d|e", "a|B|c|d|E", null);
    LeftMergeHighlighter highlighter = new LeftMergeHighlighter(view, new MergeColors());
    MergeColors colors = new MergeColors();
    List<MergeRange> ranges = view.diffModel.getRanges(view.leftDocument, view.middleDocument);
    List<Color> fills = ranges.stream().map(highlighter::getFillColor).toList();
    assertEquals(List.of(colors.getModificationFill(), colors.getConflictFill()), fills);
    assertEquals(colors.getConflictLine(), highlighter.getLineColor(ranges.get(1)));
    MergeView deleted = view("a|b", "a", "a", null);
    MergeRange deletion = deleted.diffModel.getRanges(deleted.leftDocument, deleted.middleDocument).get(0);
    assertEquals(colors.getDeletionFill(), new LeftMergeHighlighter(deleted, colors).getFillColor(deletion));
    // A range with zero lines on both sides matches no kind, so choosing its fill throws.
    assertThrows(UnexpectedCaseException.class, () -> highlighter.leftMergeFill(new MergeRange(view.leftDocument, 0, 0, view.middleDocument, 0, 0, false)));
  }

  @Test
  void changesInvalidateAtOnceAndRecomputeLater() throws Exception {
    MergeView view = view("a|b", "a|b", "a|b", null);
    List<String> ranges = new ArrayList<>();
    // Both listeners are called in the order they were added.
    view.addRangeListener((from, to) -> ranges.add(from + "-" + to));
    view.addRangeListener((from, to) -> ranges.add("second"));
    int[] runs = {0};
    view.runOnNextModelChange(() -> runs[0]++);
    // Asking for a shown line fills the middle's line cache, so the test can see when the
    // recomputation clears it.
    view.middleDocument.getShownLine(0);
    DiffModel before = view.diffModel;
    int invalidations = view.invalidations;
    view.middleDocument.replaceLines(1, 2, List.of("B"));
    assertEquals(List.of("1-2", "second"), ranges);
    assertEquals(invalidations + 2, view.invalidations);
    assertSame(before, view.diffModel);
    assertFalse(view.middleDocument.getLineCache().isEmpty());
    dispatchUntil(() -> view.diffModel != before);
    assertTrue(view.middleDocument.getLineCache().isEmpty());
    assertEquals(List.of(1, 1), view.navigator.stops);
    DiffModel recomputed = view.diffModel;
    view.middleDocument.replaceLines(0, 1, List.of("A"));
    dispatchUntil(() -> view.diffModel != recomputed);
    // The callback registered with runOnNextModelChange ran once, although the model was
    // recomputed twice.
    assertEquals(1, runs[0]);
    new RangeChangeNotifier(view).rangeChanged(3, 4);
    // A notifier built on the view forwards to the same listeners. The entry before last is its
    // range, because the second listener adds "second" after it.
    assertEquals("3-4", ranges.get(ranges.size() - 2));
  }

  @Test
  void snapshotsAreTakenOnTheUiThread() throws Exception {
    MergeView view = view("a", "m1|m2", "r", null);
    assertArrayEquals(new String[] {"m1", "m2"}, view.getMiddleSnapshots().getSnapshot().lines().toArray());
    assertEquals("r", view.getRightSnapshots().getSnapshot().getText());
    // supplyAsync runs the call on a pool thread rather than the display thread, where getSnapshot
    // must throw IllegalStateException.
    CompletableFuture<Throwable> offThread = CompletableFuture.supplyAsync(() -> {
      try {
        view.getRightSnapshots().getSnapshot();
        return null;
      } catch (IllegalStateException e) {
        return e;
      }
    });
    assertTrue(offThread.get() instanceof IllegalStateException);
  }

  @Test
  void diffColorsFollowTheKindOfEachToken() {
    // Six distinct colors let each assertion tell which scheme getter the provider consulted.
    Color added = new Color(0, 255, 0);
    Color addedBack = new Color(0, 128, 0);
    Color removed = new Color(255, 0, 0);
    Color removedBack = new Color(128, 0, 0);
    Color modified = new Color(0, 0, 255);
    Color modifiedBack = new Color(0, 0, 128);
    DiffColorScheme scheme = new DiffColorScheme() {
      public Color getAddedColor() { return added; }
      public Color getAddedBackground() { return addedBack; }
      public Color getRemovedColor() { return removed; }
      public Color getRemovedBackground() { return removedBack; }
      public Color getModifiedColor() { return modified; }
      public Color getModifiedBackground() { return modifiedBack; }
    };
    DiffToken left = new DiffToken(LineDiffKind.MODIFIED, "red");
    DiffToken right = new DiffToken(LineDiffKind.MODIFIED, "brown");
    // Pairing links the two modified tokens, so each can reach the other's text.
    DiffToken.pair(left, right);
    DiffToken gone = new DiffToken(LineDiffKind.REMOVED, "old");
    DiffToken same = new DiffToken(LineDiffKind.UNCHANGED, "the");
    DiffColorProvider provider = new DiffColorProvider(false, new ColorSwatch(), scheme);
    // The flag true swaps roles: the left color of a modified token becomes the removed color, and
    // the right color of a removed token becomes the modified background.
    DiffColorProvider swapped = new DiffColorProvider(true, new ColorSwatch(), scheme);
    assertEquals(modified, provider.getLeftColorObject(left));
    assertEquals(removed, swapped.getLeftColorObject(left));
    assertEquals(modifiedBack, provider.getRightColorObject(left));
    assertEquals(modifiedBack, swapped.getRightColorObject(gone));
    assertEquals(removedBack, provider.getRightColorObject(gone));
    assertEquals(added, provider.getLeftColorObject(new DiffToken(LineDiffKind.ADDED, "x")));
    // An unchanged token has no left color and throws when asked for a right color.
    assertNull(provider.getLeftColorObject(same));
    assertThrows(UnexpectedCaseException.class, () -> provider.getRightColorObject(same));
    assertEquals(3, provider.getLeftWidth(left));
    // The right width of a paired token is its partner's text length ("brown", 5). A removed token
    // without a partner gives 0.
    assertEquals(5, provider.getRightWidth((Object) left));
    assertEquals(0, provider.getRightWidth((Object) gone));
    // The iterator yields each token with its partner, and null where a token has none.
    LinesIterator pairs = new LinesIterator(List.of(left, gone));
    assertArrayEquals(new DiffToken[] {left, right}, pairs.nextPair());
    assertArrayEquals(new DiffToken[] {gone, null}, (DiffToken[]) pairs.next());
    assertFalse(pairs.hasNext());
  }
}
