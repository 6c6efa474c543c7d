package norterex;

import java.util.Date;

import org.eclipse.jgit.lib.ObjectId;
import org.eclipse.jgit.lib.PersonIdent;
import org.eclipse.jgit.revwalk.RevCommit;
import org.jetbrains.annotations.Nullable;

/**
 * What the details show of one commit.
 */
public final class CommitInfo {

  private static final String SVN_ID = "git-svn-id: ";

  private final RevCommit commit;

  private CommitInfo(RevCommit commit) {
    this.commit = commit;
  }

  public static CommitInfo of(RevCommit commit) {
    return new CommitInfo(commit);
  }

  public ObjectId getId() {
    return commit.getId();
  }

  /**
   * The full message without its trailing line breaks.
   */
  public String getMessage() {
    return commit.getFullMessage().replaceAll("[\\r\\n]+$", "");
  }

  public String getAuthorName() {
    return commit.getAuthorIdent().getName();
  }

  public String getAuthorEmail() {
    return commit.getAuthorIdent().getEmailAddress();
  }

  public Date getAuthorDate() {
    return Date.from(commit.getAuthorIdent().getWhenAsInstant());
  }

  public String getCommitterName() {
    return commit.getCommitterIdent().getName();
  }

  public String getCommitterEmail() {
    return commit.getCommitterIdent().getEmailAddress();
  }

  public Date getCommitterDate() {
    PersonIdent committer = commit.getCommitterIdent();
    return Date.from(committer.getWhenAsInstant());
  }

  /**
   * The text after "git-svn-id: " in the message, or null for a commit that git-svn did not make.
   */
  @Nullable
  public String getSvnId() {
    for (String line : getMessage().split("\n")) {
      if (line.startsWith(SVN_ID)) {
        return line.substring(SVN_ID.length()).trim();
      }
    }
    return null;
  }
}
