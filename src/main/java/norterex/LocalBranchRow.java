/*
 * Writes a detail line labeled with the row's local branch name, taking the ref from the owning
 * BranchRow each time it is described. For any ref that is not a local branch it writes nothing.
 */
package norterex;

import com.syntevo.common.gui.DetailText;
import com.syntevo.common.gui.StyledText;
import org.jetbrains.annotations.NotNull;

final class LocalBranchRow implements DetailLine {

  private final BranchRow owner;

  LocalBranchRow(BranchRow owner) {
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
      if (!branch.isLocalBranch()) {
        // Returning before writeLabel leaves parts untouched, so other refs add no empty label.
        return;
      }

      DetailText.writeLabel("Local Branch", parts);
      parts.append(branch.getName());
    }
  }

}
