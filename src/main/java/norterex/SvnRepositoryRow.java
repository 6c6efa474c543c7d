/*
 * Writes a detail line with the SVN repository of the owning branch row, labeled "SVN Repository"
 * and shown through the repository's toString.
 */
package norterex;

import com.syntevo.common.gui.DetailText;
import com.syntevo.common.gui.StyledText;
import org.jetbrains.annotations.NotNull;

final class SvnRepositoryRow implements DetailLine {

  private final BranchRow owner;

  SvnRepositoryRow(BranchRow owner) {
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
      SvnInfo svnInfo = this.owner.getSvnInfo();
      // A row with no SVN info, or SVN info with no repository, writes nothing, not even the
      // label.
      if (svnInfo == null) {
        return;
      }

      SvnRepositoryInfo repositoryInfo = svnInfo.getSvnRepository();
      if (repositoryInfo != null) {
        DetailText.writeLabel("SVN Repository", parts);
        parts.append(repositoryInfo.toString());
      }

    }
  }

}
