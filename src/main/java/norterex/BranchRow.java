package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.syntevo.common.gui.IconImage;
import com.syntevo.common.gui.StyledText;
import com.syntevo.common.gui.TextColor;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BranchRow extends CommitEntry {

  private static final int maxMessageLength = ConfigValues.getInt("branches.tag.maxMessageLength", 0, 1000, 100);

  private static final String signedPrefix = ConfigValues.getString("tag.signed.prefix", "\u26B7 ");

  private final RefNode ref;
  private final GitRef trackedBranch;
  private final GitRef remoteBranch;
  private final HistoryInfo historyInfo;
  private final boolean signed;
  private final SvnInfo svnInfo;
  private boolean tracking;

  private Integer behindCount;
  private Integer aheadCount;

  private BranchStatus status;

  private TagInfo tag;
  private String tagMessage;

  private boolean dirty;

  private BranchAnnotation extraInfo;

  @NotNull
  public static List toTagList(@NotNull Collection branchRows) {
    List tagRows = new ArrayList();

    for (Object obj : branchRows) {
      BranchRow row = (BranchRow) obj;
      tagRows.add(row.getBranch());
    }

    return tagRows;
  }

  public static void writeAheadBehind(@Nullable Integer aheadCount, int behindCount, @NotNull StyledText parts) {
    if (aheadCount != null && aheadCount == 0 && behindCount == 0) {
      parts.setFlags(StyledText.SECONDARY);
      parts.append("=");
    } else {
      if (aheadCount == null) {
        parts.setColor(TextColor.EMPHASIS);
        parts.append("?");
        parts.append(">");
      } else if (aheadCount > 0) {
        parts.setColor(TextColor.EMPHASIS);
        parts.append(String.valueOf(aheadCount));
        parts.append(">");
      }

      if (behindCount > 0) {
        if (aheadCount == null || aheadCount > 0) {
          parts.append(" ");
        }

        parts.setColor(TextColor.SECONDARY);
        parts.append("<");
        parts.append(String.valueOf(behindCount));
      }
    }

  }

  @Nullable
  public static GitRef resolveTarget(@NotNull BranchRow owner, @NotNull RepositoryState repository) {
    if (owner == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    } else if (repository == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
    } else {
      GitRef branch = owner.getBranch();
      if (branch.isRemoteBranch(true)) {
        return branch;
      } else if (!branch.isLocalBranch()) {
        return null;
      } else {
        if (repository.getBranchConfig().findBranch(owner.getBranch()) == null) {
          return null;
        } else {
          return owner.getTrackedBranch();
        }
      }
    }
  }

  public BranchRow(@NotNull RefNode ref, @NotNull CommitInfo commit, @Nullable GitRef trackedBranch, @Nullable GitRef remoteBranch, @Nullable HistoryInfo historyInfo, @Nullable SvnInfo svnInfo, boolean signed, boolean tracking) {
    if (ref == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    }
    if (commit == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
    }
    super(commit);
    Checks.check(!signed || ref.getGitRef().isLocalBranch() || ref.getGitRef().isHead());
    Checks.check(ref.getGitRef().isLocalBranch() || ref.getGitRef().isHead() || trackedBranch == null && historyInfo == null);
    this.ref = ref;
    this.svnInfo = svnInfo;
    this.trackedBranch = trackedBranch;
    this.remoteBranch = remoteBranch;
    this.historyInfo = historyInfo;
    this.signed = signed;
    this.tracking = tracking;
  }

  @Override
  @NotNull
  public String getRefKey() {
    GitRef branch = this.ref.getGitRef();
    if (branch.isHead()) {
      return "ref\u0000";
    } else {
      return "ref\u0000" + branch.getFullName();
    }
  }

  @Override
  public boolean isSigned() {
    return this.signed;
  }

  @Override
  public String toString() {
    return this.ref.toString();
  }

  @Override
  @Nullable
  public synchronized IconImage getIcon() {
    return null;
  }

  @Override
  public synchronized void render(@NotNull ContextLookup lookup, @NotNull StyledText cell, @NotNull DisplaySettings style) {
    if (lookup == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    } else if (cell == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
    } else if (style == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "2"));
    } else {
      if (this.signed) {
        cell.append(RefMarkers.ACTIVE);
      }

      if (this.extraInfo != null) {
        this.extraInfo.describe(cell);
      }

      GitRef branch = this.ref.getGitRef();
      if (branch.isHead()) {
        writeHead(this.ref, cell);
      } else if (branch.isRemoteBranch(true)) {
        writeBranchName(branch, lookup.lookup(GroupByRemote.class) != null, cell, this.tracking);
      } else if (branch.isTag()) {
        writeTagLine(branch, this, cell);
      } else if (branch.isLocalBranch()) {
        BranchPrefixFilter prefixFilter = (BranchPrefixFilter) lookup.lookup(BranchPrefixFilter.class);
        boolean grouped = lookup.lookup(GroupByFolder.class) != null;
        String prefix = prefixFilter == null ? null : prefixFilter.getPrefix();
        writeCommitLine(branch, this, prefix, grouped, cell);
      } else if (branch.isPathRef()) {
        writePath(branch, cell);
      }

    }
  }

  @Override
  protected void addLines(@NotNull List details, @NotNull DisplaySettings style) {
    if (details == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    } else if (style == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
    } else {
      details.add(new TrackingStateRow(this));
      details.add(new LocalBranchRow(this));
      details.add(new TrackedBranchRow(this));
      super.addLines(details, style);
      TagInfo tag = this.getTag();
      if (tag != null) {
        details.add(this.createTextLine("Tag Message", Html.toDisplayText(MessageFormatter.format(Html.toPlainText(this.getTagMessage())))));
        details.add(this.createDatedLine("Tag Date", tag.getDate(), style));
        details.add(this.createTextLine("Tagger", formatPerson(tag.getTaggerName(), tag.getTaggerEmail())));
      }

      details.add(new RevisionLine(this));
      details.add(new SvnRepositoryRow(this));
      if (this.extraInfo != null) {
        this.extraInfo.addRows(details, style);
      }

    }
  }

  @Override
  public synchronized String getSortKey() {
    GitRef branch = this.ref.getGitRef();
    StringBuilder sortKeyBuilder = new StringBuilder();
    sortKeyBuilder.append(branch.getName());
    if (branch.isTag()) {
      String msg = this.getTagMessage();
      if (msg != null) {
        sortKeyBuilder.append('\u0000');
        sortKeyBuilder.append(msg);
      }
    }

    return sortKeyBuilder.toString();
  }

  public boolean isTracking() {
    return this.tracking;
  }

  public String getDisplayName() {
    return this.ref.getGitRef().getDisplayName();
  }

  @Nullable
  public synchronized BranchAnnotation getExtraInfo() {
    return this.extraInfo;
  }

  public synchronized void setExtraInfo(@Nullable BranchAnnotation extraInfo) {
    this.extraInfo = extraInfo;
  }

  public boolean isPushable() {
    if (this.getTrackedBranch() == null) {
      return true;
    } else {
      synchronized (this) {
        return this.aheadCount != null && this.behindCount != null ? this.aheadCount > 0 : true;
      }
    }
  }

  @NotNull
  public GitRef getBranch() {
    GitRef branch = this.ref.getGitRef();
    if (branch == null) {
      throw new IllegalStateException(String.format("@NotNull method must not return null"));
    } else {
      return branch;
    }
  }

  @NotNull
  public RefNode getRef() {
    RefNode ref = this.ref;
    if (ref == null) {
      throw new IllegalStateException(String.format("@NotNull method must not return null"));
    } else {
      return ref;
    }
  }

  @Nullable
  public synchronized Integer getAheadCount() {
    return this.aheadCount;
  }

  @Nullable
  public synchronized Integer getBehindCount() {
    return this.behindCount;
  }

  synchronized void setCounts(@Nullable Integer aheadCount, @Nullable Integer behindCount) {
    this.aheadCount = aheadCount;
    this.behindCount = behindCount;
  }

  @Nullable
  public GitRef getTrackedBranch() {
    return this.trackedBranch;
  }

  @Nullable
  public GitRef getRemoteBranch() {
    return this.remoteBranch;
  }

  @Nullable
  public HistoryInfo getHistoryInfo() {
    return this.historyInfo;
  }

  @Nullable
  public SvnInfo getSvnInfo() {
    return this.svnInfo;
  }

  @Nullable
  public synchronized BranchStatus getStatus() {
    return this.status;
  }

  synchronized void setStatus(@Nullable BranchStatus status) {
    this.status = status;
  }

  @Nullable
  public synchronized TagInfo getTag() {
    return this.tag;
  }

  @Nullable
  public synchronized String getTagMessage() {
    return this.tagMessage;
  }

  synchronized void setTag(@Nullable TagInfo tag, @Nullable String tagMessage) {
    this.tag = tag;
    if (tagMessage != null) {
      tagMessage = Html.normalize(tagMessage);
    }

    this.tagMessage = tagMessage;
  }

  public synchronized boolean isDirty() {
    return this.dirty;
  }

  synchronized void setDirty(boolean dirty) {
    this.dirty = dirty;
  }

  private static void writeHead(@NotNull RefNode head, @NotNull StyledText parts) {
    parts.append("HEAD");
    String oidString = HashFormat.format(head.getHeadCommit().getId());
    parts.appendStyled(" (" + oidString + ")", StyledText.SECONDARY);
  }

  private static void writeBranchName(@NotNull GitRef branch, boolean grouped, @NotNull StyledText parts, boolean tracking) {
    String branchName = branch.getName();
    RemoteInfo origin = branch.getRemote();
    if (grouped && origin != null) {
      // drop the remote's name in front of the branch name
      String remoteName = origin.getRemoteName();
      remoteName = (String) Checks.notNull(remoteName);
      if (branchName.startsWith(remoteName + '/')) {
        branchName = branchName.substring(remoteName.length() + 1);
      }
    }

    int index = branchName.lastIndexOf('/');
    String head;
    if (index > 0) {
      parts.appendStyled(branchName.substring(0, index + 1), StyledText.SECONDARY);
      head = branchName.substring(index + 1);
    } else {
      head = branchName;
    }

    if (tracking) {
      parts.appendStyled(head, StyledText.SECONDARY);
    } else {
      parts.append(head);
    }

  }

  private static void writeTagLine(@NotNull GitRef tag, @NotNull BranchRow row, @NotNull StyledText parts) {
    String message = Html.toDisplayText(row.getTagMessage());
    if (message != null && message.contains("BEGIN PGP SIGNATURE") && message.contains("END PGP SIGNATURE")) {
      parts.append(signedPrefix);
    }

    String tagName = tag.getName();
    int index = tagName.lastIndexOf('/');
    if (index > 0) {
      parts.appendStyled(tagName.substring(0, index + 1), StyledText.SECONDARY);
      parts.append(tagName.substring(index + 1));
    } else {
      parts.append(tagName);
    }

    if (maxMessageLength > 0 && message != null) {
      parts.setFlags(StyledText.SECONDARY);
      parts.append(" - ");
      parts.append(Html.truncate(message.replace('\n', ' ').replace('\t', ' ').replace('\r', ' '), maxMessageLength));
    }

  }

  private static void writeCommitLine(@NotNull GitRef branch, @NotNull BranchRow row, @Nullable String prefix, boolean grouped, @NotNull StyledText parts) {
    if (branch == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    } else if (row == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
    } else if (parts == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "4"));
    } else {
      if (row.signed) {
        parts.setBold(true);
      }

      String branchName = branch.getName();
      if (prefix != null && branchName.startsWith(prefix)) {
        branchName = branchName.substring(prefix.length());
        if (branchName.startsWith("/")) {
          branchName = branchName.substring(1);
        }
      }

      int nameStart = branchName.lastIndexOf('/');
      int index;
      if (nameStart + 1 == 0) {
        parts.append(branchName);
      } else {
        index = nameStart + 1;
        if (!grouped) {
          parts.setFlags(StyledText.SECONDARY);
          parts.append(branchName.substring(0, index));
          parts.setStyle(null);
        }

        parts.append(branchName.substring(index));
      }

      parts.setBold(false);
      if (row.historyInfo != null) {
        parts.append(" ");
        Integer behindCount = row.getBehindCount();
        if (behindCount != null) {
          writeAheadBehind(row.getAheadCount(), behindCount, parts);
        } else {
          parts.append("?");
        }

        GitRef trackedBranch = row.trackedBranch;
        if (trackedBranch != null) {
          parts.setFlags(StyledText.SECONDARY);
          parts.append(" ");
          parts.append(relativeName(branch, trackedBranch));
        }
      } else {
        GitRef remoteBranch = row.remoteBranch;
        if (remoteBranch != null) {
          parts.setFlags(StyledText.BOLD | StyledText.ITALIC);
          parts.append(" ? ");
          parts.append(relativeName(branch, remoteBranch));
        }
      }

    }
  }

  private static void writePath(@NotNull GitRef branch, @NotNull StyledText parts) {
    String statusBranchName = branch.getName();
    int index = statusBranchName.lastIndexOf('/');
    if (index > 0) {
      parts.appendStyled(statusBranchName.substring(0, index + 1), StyledText.SECONDARY);
      parts.append(statusBranchName.substring(index + 1));
    } else {
      parts.append(statusBranchName);
    }

  }

  // strips "/<branch name>" from the end of the other ref's name
  @NotNull
  private static String relativeName(@NotNull GitRef branch, @NotNull GitRef relativeTo) {
    if (branch == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    } else if (relativeTo == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
    } else {
      String branchName = relativeTo.getName();
      return branchName.endsWith('/' + branch.getName()) ? branchName.substring(0, branchName.length() - branch.getName().length() - 1) : branchName;
    }
  }

}
