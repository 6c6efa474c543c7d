/*
 * Base class for one commit's details: it turns a CommitInfo into an ordered list of labeled Line
 * objects and writes them into a StyledText. render asks addLines for the lines, then writes each
 * one in plain style with line breaks between them. Subclasses can override addLines to add or
 * replace lines. The static helpers build dated and text lines and join a name and email for the
 * author and committer lines.
 */
package norterex;

import com.syntevo.common.gui.StyledText;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import org.jetbrains.annotations.NotNull;

public abstract class CommitEntry extends DetailsEntry {

  /**
   * The date may be null; the DatedCommitLine then writes nothing at all, not even its label.
   */
  public static Line createDatedLine(String label, Date date, DisplaySettings settings) {
    if (label == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    } else if (settings == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "2"));
    } else {
      DatedCommitLine result = new DatedCommitLine(date, label, settings);
      if (result == null) {
        throw new IllegalStateException(String.format("@NotNull method must not return null"));
      }
      return result;
    }
  }

  /**
   * Only the label is checked; the value is stored as given, even when null, and TextLine appends
   * it unchanged.
   */
  public static Line createTextLine(@NotNull String label, String value) {
    if (label == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    } else {
      TextLine line = new TextLine(label, value);
      if (line == null) {
        throw new IllegalStateException(String.format("@NotNull method must not return null"));
      }
      return line;
    }
  }

  /**
   * Joins a name and an email address, omitting whichever part is null. The space is added only
   * when a name came first. For example, ("X", "y") gives "X <y>", (null, "y") gives "<y>", ("X",
   * null) gives "X", and (null, null) gives "".
   */
  protected static String formatPerson(String name, String email) {
    StringBuilder sb = new StringBuilder();
    if (name != null) {
      sb.append(name);
    }
    if (email != null) {
      if (sb.length() > 0) {
        sb.append(" ");
      }
      sb.append("<");
      sb.append(email);
      sb.append(">");
    }
    return sb.toString();
  }

  private final CommitInfo commit;

  protected CommitEntry(@NotNull CommitInfo commit) {
    if (commit == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    }
    this.commit = commit;
  }

  /**
   * Uses the committer date, not the author date, and returns 0 when that date is missing.
   */
  @Override
  public final long getTime() {
    Date date = commit.getCommitterDate();
    if (date == null) {
      return 0L;
    }
    return date.getTime();
  }

  @Override
  public final void render(@NotNull RenderContext ctx, @NotNull StyledText buffer, @NotNull DisplaySettings settings) {
    if (ctx == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    } else if (buffer == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
    } else if (settings == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "2"));
    } else {
      // Holds whether the line written last changed the buffer's line count; no break goes before
      // the first line.
      boolean prev = false;
      List lines = new ArrayList();
      addLines(lines, settings);
      Iterator it = lines.iterator();
      while (it.hasNext()) {
        Line line = (Line) it.next();
        // Style is reset before every line, so bold, italic, underline or color set by one line's
        // write does not carry over into the next line.
        buffer.setBold(false);
        buffer.setItalic(false);
        buffer.setUnderlined(false);
        buffer.setColor(null);
        // The break is appended before startLines is taken, so the break itself is not counted as
        // a change made by the next line.
        if (prev) {
          buffer.appendLineBreaks(1);
        }
        int startLines = buffer.getLineCount();
        line.write(buffer);
        // A line that appends nothing, such as a dated line with a null date, leaves the count
        // unchanged. prev is then false, and no extra blank line follows it.
        prev = startLines != buffer.getLineCount();
      }
    }
  }

  /**
   * Adds six lines in this order: author date, author, message, committer date, committer and id.
   * Each date line disappears when its date is null. An override that calls super keeps these six
   * lines first.
   */
  protected void addLines(List lines, DisplaySettings settings) {
    if (lines == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    } else if (settings == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
    } else {
      lines.add(createDatedLine(CommitLabels.authorDate(), commit.getAuthorDate(), settings));
      lines.add(createTextLine(CommitLabels.author(), formatPerson(commit.getAuthorName(), commit.getAuthorEmail())));
      lines.add(createTextLine("Commit Message", commit.getMessage()));
      lines.add(createDatedLine(CommitLabels.committerDate(), commit.getCommitterDate(), settings));
      lines.add(createTextLine(CommitLabels.committer(), formatPerson(commit.getCommitterName(), commit.getCommitterEmail())));
      lines.add(createTextLine(CommitLabels.id(), CommitIds.format(commit.getId())));
    }
  }

  public final CommitInfo getCommit() {
    CommitInfo result = commit;
    if (result == null) {
      throw new IllegalStateException(String.format("@NotNull method must not return null"));
    }
    return result;
  }
}
