/*
 * Checks DiffParser through RecordingParser, which turns each parser callback into one string so a
 * whole parse compares as a list. parseAll asks parse for the next file header and hands each
 * header to parseChunks until parse returns null. The tests cover a two-file git diff, skipped
 * blocks, and the messages and line numbers of parse errors.
 */
package norterex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class DiffParserTest {

  /**
   * Records what the parser hands over, one string per event.
   */
  static final class RecordingParser extends DiffParser {
    final List<String> events = new ArrayList<>();
    /**
     * Feeds the diff line by line; readLine returns null at the end, which ends the input.
     */
    final PushbackLineReader source;

    RecordingParser(String diff) {
      BufferedReader reader = new BufferedReader(new StringReader(diff));
      this.source = new PushbackLineReader(reader::readLine);
    }

    List<String> parseAll() throws IOException {
      Object header;
      // Each header returned here is passed back to parseChunks, which reads that file's chunks
      // before the next header is looked for.
      while ((header = parse(source)) != null) {
        parseChunks(header, source);
      }
      return events;
    }

    @Override
    protected Object createFileHeader(String oldName, String newName, String thirdlast, String fourthlast, int lineNumber) {
      events.add("file " + oldName + " -> " + newName + " @" + lineNumber);
      // The old name serves as the header object and comes back as fileHDR in createChunk and
      // addNoNewlineMarker.
      return oldName;
    }

    @Override
    protected Object createChunk(Object fileHDR, Outcome range, int chunkStart) {
      // The Outcome pairs the old range, first, with the new range, second.
      LineRange oldRange = (LineRange) range.getFirst();
      LineRange newRange = (LineRange) range.getSecond();
      events.add("chunk " + oldRange.getOffset() + "," + oldRange.getCount() + " " + newRange.getOffset() + "," + newRange.getCount());
      return fileHDR;
    }

    @Override
    protected void addLine(Object chunk, LineChange line, int lineNumber) {
      // Added lines get "+", removed lines "-", anything else is shown as a context line with a
      // leading space.
      events.add((line.isAdded() ? "+" : line.isRemoved() ? "-" : " ") + line.getText());
    }

    @Override
    protected void addNoNewlineMarker(Object fileHDR, int lineNumber) {
      events.add("no newline @" + lineNumber);
    }
  }

  @Test
  void parsesAGitDiff() throws IOException {
    String diff = "diff --git a/f.txt b/f.txt\n"
        + "index 3b18e51..a7f8d9e 100644\n"
        + "--- a/f.txt\n"
        + "+++ b/f.txt\n"
        + "@@ -1,3 +1,3 @@\n"
        + " one\n"
        + "-two\n"
        + "+TWO\n"
        + " three\n"
        + "@@ -10 +10,2 @@ tail\n"
        + " ten\n"
        + "+eleven\n"
        + "\\ No newline at end of file\n"
        + "diff --git a/g.txt b/g.txt\n"
        + "--- a/g.txt\t2026-01-01\n"
        + "+++ b/g.txt\t2026-01-02\n"
        + "@@ -1 +1 @@\n"
        + "-x\n"
        + "+y\n";
    assertEquals(List.of("file a/f.txt -> b/f.txt @4", "chunk 1,3 1,3", " one", "-two", "+TWO", " three",
        "chunk 10,1 10,2", " ten", "+eleven", "no newline @13",
        "file a/g.txt 2026-01-01 -> b/g.txt 2026-01-02 @16", "chunk 1,1 1,1", "-x", "+y"), new RecordingParser(diff).parseAll());
  }

  @Test
  void markedBlocksAreSkipped() throws IOException {
    String diff = "--- a/x\n[[[\n+++ b/not\n]]]\n+++ b/x\n--- a/y\n+++ b/y\n\n";
    // The a/x header yields no event at all, the bracketed lines are skipped, and only a/y is
    // reported, at its "+++" line, 7.
    assertEquals(List.of("file a/y -> b/y @7"), new RecordingParser(diff).parseAll());
    // Input with no lines gives no header: parse returns null.
    assertNull(new RecordingParser("no diff here\n").parse(new PushbackLineReader(() -> null)));
  }

  @Test
  void badInputNamesTheLine() {
    String head = "--- a/f\n+++ b/f\n";
    DiffParseException badHeader = assertThrows(DiffParseException.class, () -> new RecordingParser(head + "@@ -x +1 @@\n").parseAll());
    assertTrue(badHeader.getMessage().startsWith("Chunk info expected"));
    assertEquals(3, badHeader.getLineNumber());
    DiffParseException tooMany = assertThrows(DiffParseException.class, () -> new RecordingParser(head + "@@ -1 +1 @@\n-a\n-b\n").parseAll());
    assertTrue(tooMany.getMessage().startsWith("Line 5: Unexpected chunk line"));
    // The chunk claims three lines but the input ends after one.
    DiffParseException early = assertThrows(DiffParseException.class, () -> new RecordingParser(head + "@@ -1,3 +1,3 @@\n a\n").parseAll());
    assertTrue(early.getMessage().startsWith("Unexpected end of file"));
    DiffParseException noMarker = assertThrows(DiffParseException.class, () -> new RecordingParser(head + "@@ -1 +1 @@\nplain\n").parseAll());
    assertTrue(noMarker.getMessage().startsWith("Line 4: Expected line starting with"));
  }
}
