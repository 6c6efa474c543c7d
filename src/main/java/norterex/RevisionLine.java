/*
 * Writes an "SVN Revision" row showing the revision number parsed from the commit's SVN id. When
 * the commit has no such id, it writes nothing.
 */
package norterex;

import com.syntevo.common.gui.LabelWriter;
import com.syntevo.common.gui.StyledText;
import org.jetbrains.annotations.NotNull;

public final class RevisionLine implements Line {

  private final CommitEntry entry;

  protected RevisionLine(@NotNull CommitEntry entry) {
    if (entry == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    }
    this.entry = entry;
  }

  @Override
  public void write(@NotNull StyledText buffer) {
    if (buffer == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    }
    String revisionIdText = entry.getCommit().getSvnId();
    // Without an id nothing is appended, so CommitEntry.render adds no break after this line.
    if (revisionIdText == null) {
      return;
    }
    // The label is appended before parsing, so a parse failure leaves the label followed by "-".
    try {
      LabelWriter.appendLabel("SVN Revision", buffer);
      buffer.append(String.valueOf(new GitSvnIdParser().parse(revisionIdText).getRevision()));
    } catch (GitSvnIdException e) {
      buffer.append("-");
    }
  }
}
