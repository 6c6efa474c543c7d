/*
 * Writes a detail line saying how far the row's branch is ahead of or behind its tracked branch,
 * for example "2 commits pushable, 1 commit behind" or "identical". Both counts are read from the
 * owning BranchRow and may be null. A row with no tracked branch writes nothing.
 */
package norterex;

import com.syntevo.common.gui.DetailText;
import com.syntevo.common.gui.StyledText;
import org.jetbrains.annotations.NotNull;

final class TrackingStateRow implements DetailLine {

  private final String label;
  private final BranchRow owner;

  TrackingStateRow(BranchRow owner) {
    if (owner == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    } else {
      this.label = "Tracking State";
      this.owner = owner;
    }
  }

  @Override
  public void describe(@NotNull StyledText parts) {
    if (parts == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    } else {
      GitRef trackedBranch = this.owner.getTrackedBranch();
      if (trackedBranch == null) {
        return;
      }

      Integer aheadCount;
      String aheadName;
      // Both branches read the same ahead count and only the word differs: "pushable" when the
      // tracked ref is a remote branch, "ahead" otherwise.
      if (trackedBranch.isRemoteBranch(true)) {
        aheadCount = this.owner.getAheadCount();
        aheadName = "pushable";
      } else {
        aheadCount = this.owner.getAheadCount();
        aheadName = "ahead";
      }

      // With no ahead count, something is written only when SVN info reports that pushing is not
      // possible; otherwise the line stays empty.
      if (aheadCount == null) {
        SvnInfo svnInfo = this.owner.getSvnInfo();
        if (svnInfo != null && !svnInfo.canPush()) {
          DetailText.writeLabel(this.label, parts);
          parts.append("(local commit, not pushable)");
        }

      } else {
        DetailText.writeLabel(this.label, parts);
        Integer behindCount = this.owner.getBehindCount();
        // The label is already written, so a missing behind count leaves a bare label.
        if (behindCount == null) {
          return;
        }

        int ahead = aheadCount;
        int behind = behindCount;
        // Example: ahead 1 and behind 3 give "1 commit pushable, 3 commits behind" with a remote
        // tracked branch; the plural "s" is added only for counts above 1.
        if (ahead > 0) {
          parts.append(String.valueOf(ahead));
          parts.append(" commit");
          if (ahead > 1) {
            parts.append("s");
          }

          parts.append(" ");
          parts.append(aheadName);
        }

        if (behind > 0) {
          if (ahead > 0) {
            parts.append(", ");
          }

          parts.append(String.valueOf(behind));
          parts.append(" commit");
          if (behind > 1) {
            parts.append("s");
          }

          parts.append(" behind");
        }

        // Only when both counts are zero is "identical" written; otherwise the counts above
        // describe the state.
        if (ahead == 0 && behind == 0) {
          parts.append("identical");
        }
      }
    }
  }

}
