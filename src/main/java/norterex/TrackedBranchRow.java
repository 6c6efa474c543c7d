/*
 * Writes the detail line naming the branch a row tracks. For a local branch the tracked branch
 * comes first. Without one, it falls back to the remote branch and adds an indented notice that
 * tracking is configured but the tracked branch is absent. For a remote branch it shows the ref's
 * own full name, labeled "Tracked Branch" when the row is tracking and "Remote Branch" otherwise.
 * Any other ref writes nothing.
 */
package norterex;

import com.syntevo.common.gui.DetailText;
import com.syntevo.common.gui.StyledText;
import com.syntevo.common.gui.TextColor;
import com.syntevo.common.gui.TextStyle;
import org.jetbrains.annotations.NotNull;

final class TrackedBranchRow implements DetailLine {

  private final BranchRow owner;

  TrackedBranchRow(BranchRow owner) {
    if (owner == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    } else {
      this.owner = owner;
    }
  }

  @Override
  public void describe(@NotNull StyledText parts) {
    if (parts == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    } else {
      GitRef branch = this.owner.getRef().getGitRef();
      if (branch.isLocalBranch()) {
        GitRef trackedBranch = this.owner.getTrackedBranch();
        GitRef remoteBranch = this.owner.getRemoteBranch();
        if (trackedBranch != null) {
          DetailText.writeLabel("Tracked Branch", parts);
          parts.append(trackedBranch.getFullName());
        } else if (remoteBranch != null) {
          DetailText.writeLabel("Tracked Branch", parts);
          parts.append(remoteBranch.getFullName());
          // The style is saved here and restored after the notice, so the NOTICE color does not
          // carry into later text.
          TextStyle savedStyle = parts.getStyle();
          parts.setColor(TextColor.NOTICE);
          parts.append(" (just configured)");
          parts.startBlock(1);
          DetailText.writeIndent(parts);
          parts.append("Tracking is configured in .git/config but the tracked branch is not present.\n");
          DetailText.writeIndent(parts);
          parts.append("You may consider to invoke Stop Tracking to fix the configuration.");
          parts.setStyle(savedStyle);
        }

      } else if (branch.isRemoteBranch(true)) {
        String branchName = branch.getFullName();
        DetailText.writeLabel(this.owner.isTracking() ? "Tracked Branch" : "Remote Branch", parts);
        parts.append(branchName);
      }
    }
  }

}
