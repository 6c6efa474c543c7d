/*
 * Parses unified diff text and hands each piece to subclass hooks that build file headers, chunks
 * and lines. parse scans forward for a "--- " line followed directly by a "+++ " line and returns
 * the header built from that pair, or null at end of input. parseChunks then reads that file's
 * "@@" chunks, counting off old and new lines until each chunk's counts reach zero. While looking
 * for headers, lines fenced between "[[[" and "]]]" are ignored. The reader's pushback lets
 * parseChunks hand a non-chunk line back for the next parse call.
 */
package norterex;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public abstract class DiffParser {
  protected abstract Object createFileHeader( String oldName, String newName, String thirdlast, String fourthlast, int lineNumber ) throws IOException;
  protected abstract Object createChunk( Object fileHeader, Outcome range, int chunkStart );
  protected abstract void addLine( Object chunk, LineChange line, int lineNumber ) throws IOException;
  protected abstract void addNoNewlineMarker( Object fileHeader, int lineNumber );

  protected final Object parse( @NotNull PushbackLineReader source ) throws IOException {
    // lines between "[[[" and "]]]" are skipped
    boolean insideMarkedDiff = false;

    String line;
    // A window of the lines seen before the current one; the header hook receives the two lines
    // that precede the "---" line.
    String last = null;
    String secondlast = null;
    String thirdlast = null;

    while( ( line = source.readLine() ) != null ) {
      if( !insideMarkedDiff ) {
        if( line.startsWith( "[[[" ) ) {
          insideMarkedDiff = true;
          // The window is cleared so a "---" line before a fenced block cannot pair with a "+++"
          // line after it.
          last = null;
          secondlast = null;
          thirdlast = null;
          continue;
        }
      } else {
        if( line.startsWith( "]]]" ) ) {
          insideMarkedDiff = false;
        }
        continue;
      }
      Object header = parseFileHeader( line, last, secondlast, thirdlast, source.getLineNumber() );
      if( header != null ) {
        return header;
      }
      // Shift the window only after a failed header match, so the current line becomes the new
      // "last".
      thirdlast = secondlast;
      secondlast = last;
      last = line;
    }
    return null;
  }

  protected final void parseChunks(@NotNull Object fileHeader, @NotNull PushbackLineReader source) throws IOException {
    String line = readNonNullLine(source);
    // An empty line right after the file header means this file has no chunks at all.
    if (line.equals("") ) {
      // No line changes
      return;
    }

    Outcome chunkHeader = parseChunkHeader(line);
    if (chunkHeader == null) {
      throw new DiffParseException("Chunk info expected", source);
    }
    Object chunk = createChunk(fileHeader, chunkHeader, source.getLineNumber());
    while (true) {
      // The counts come from the chunk header; for example "@@ -3,2 +3,3 @@" allows 2 old-side and
      // 3 new-side lines.
      int remainingOld = ((LineRange) chunkHeader.getFirst()).getCount();
      Checks.check(remainingOld >= 0);
      int remainingNew = ((LineRange) chunkHeader.getSecond()).getCount();
      Checks.check(remainingNew >= 0);
      // A ' ' line uses up one old and one new count, a '-' line uses up only old, and a '+' line
      // uses up only new. So "@@ -3,2 +3,3 @@" ends after, say, one ' ', one '-' and two '+'
      // lines.
      while (remainingOld > 0 || remainingNew > 0) {
        String lineChange = readNonNullLine(source);
        // A marker inside a chunk is skipped without using up a count and is not passed to
        // addNoNewlineMarker.
        if ("\\ No newline at end of file".equals(lineChange)) {
          continue;
        }
        LineChange diffLine = parseLine(lineChange);
        if (diffLine == null) {
          throw new DiffParseException("Line " + source.getLineNumber() + ": Expected line starting with ' ', '+' or '-'", source);
        }
        if (!diffLine.isAdded()) {
          if (remainingOld == 0) {
            throw new DiffParseException("Line " + source.getLineNumber() + ": Unexpected chunk line", source);
          }
          remainingOld--;
        }
        if (!diffLine.isRemoved()) {
          if (remainingNew == 0) {
            throw new DiffParseException("Line " + source.getLineNumber() + ": Unexpected chunk line", source);
          }
          remainingNew--;
        }
        addLine(chunk, diffLine, source.getLineNumber());
      }
      // check for trailing marker
      line = source.readLine();
      if (line == null || line.length() == 0) {
        // new header possibly follows
        break;
      }
      if ("\\ No newline at end of file".equals(line)) {
        // The marker is not a chunk header, so after it is reported it is pushed back below and
        // the method returns.
        addNoNewlineMarker( fileHeader, source.getLineNumber() );
      }
      chunkHeader = parseChunkHeader(line);
      if (chunkHeader != null) {
        chunk = createChunk(fileHeader, chunkHeader, source.getLineNumber());
      }
      if (chunkHeader == null) {
        // Any other line, such as the next file's "---", is pushed back so the following parse
        // call sees it.
        source.unreadLine();
        break;
      }
    }
  }

  /**
   * The names are the text after the first space of each line, trimmed. Tabs are turned into
   * spaces first, so "+++\tb/Foo.java" also yields "b/Foo.java".
   */
  private Object parseFileHeader( String line, String secondlast, String thirdlast, String fourthlast, int lineNumber ) throws IOException {
    if( !line.startsWith( "+++ " ) || secondlast == null || !secondlast.startsWith( "--- " ) ) {
      return null;
    }
    String plusLine = line.replace( '\t', ' ' );
    String minusLine = secondlast.replace( '\t', ' ' );

    int plusSpace = plusLine.indexOf( ' ' );
    if( plusSpace < 0 ) {
      return null;
    }
    int minusSpace = minusLine.indexOf( ' ' );
    if( minusSpace < 0 ) {
      return null;
    }
    String newName = plusLine.substring( plusSpace ).trim();
    String oldName = minusLine.substring( minusSpace ).trim();

    return createFileHeader( oldName, newName, thirdlast, fourthlast, lineNumber );
  }

  /**
   * For "@@ -3,2 +3,3 @@ method", this cuts out "3,2" between "@@ -" and " +", and "3,3" up to "
   * @@"; any text after that is ignored.
   */
  private Outcome parseChunkHeader( String line ) {
    if( !line.startsWith( "@@ -" ) ) {
      return null;
    }
    int minusStart = "@@ -".length();
    int minusEnd = line.indexOf( " +", minusStart );
    if( minusEnd < 0 ) {
      return null;
    }
    int plusEnd = line.indexOf( " @@", minusEnd );
    if( plusEnd < 0 ) {
      return null;
    }
    LineRange oldRange = parseRange( line.substring( minusStart, minusEnd ) );
    LineRange newRange = parseRange( line.substring( minusEnd + 2, plusEnd ) );
    if( oldRange != null && newRange != null ) {
      return new Outcome( oldRange, newRange );
    }
    return null;
  }

  /**
   * "5" gives offset 5 with count 1, and "5,0" gives count 0. Negative numbers and text that is
   * not a number give null.
   */
  private LineRange parseRange(String range) {
    int index = range.indexOf(',');
    if (index == -1) {
      int offset;
      try {
        offset = Integer.parseInt(range);
      } catch (NumberFormatException ignore) {
        return null;
      }
      // without a count the range covers a single line
      if (offset >= 0) {
        return new LineRange(offset, 1);
      }
    }
    // This catches a negative offset without a comma (index -1) and a leading comma such as ",3"
    // (index 0).
    if( index < 1 ) {
      return null;
    }
    try {
      int offset = Integer.parseInt( range.substring( 0, index ) );
      int count = Integer.parseInt( range.substring( index + 1 ) );
      return offset < 0 || count < 0 ? null : new LineRange( offset, count );
    } catch( NumberFormatException ignore ) {
      // can be ignored
    }
    return null;
  }

  /**
   * Only the first character decides the type; an empty line has no prefix, so it returns null and
   * becomes a parse error inside a chunk.
   */
  private LineChange parseLine(String line) {
    if (line.startsWith(" ")) {
      return new LineChange(LineChangeType.EQUAL, line.substring(1));
    } else if (line.startsWith("+")) {
      return new LineChange(LineChangeType.ADDED, line.substring(1));
    } else if (line.startsWith("-")) {
      return new LineChange(LineChangeType.REMOVED, line.substring(1));
    }
    return null;
  }

  private String readNonNullLine(PushbackLineReader source) throws IOException {
    String result = source.readLine();
    if (result == null) {
      throw new DiffParseException("Unexpected end of file", source);
    }
    return result;
  }
}
