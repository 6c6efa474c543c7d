/*
 * Splits the trimmed text on whitespace into exactly two tokens. The first is split at its last
 * '@' into URL and revision, and the second is the UUID.
 */
package norterex;

/**
 * Parses the id git-svn writes into commit messages: "URL@REVISION UUID".
 */
public final class GitSvnIdParser {

  public GitSvnId parse(String text) throws GitSvnIdException {
    String[] parts = text.trim().split("\\s+");
    // lastIndexOf lets the URL itself contain '@'; at <= 0 rejects a missing '@' or an empty URL,
    // and empty text fails the same way.
    int at = parts[0].lastIndexOf('@');
    if (parts.length != 2 || at <= 0) {
      throw new GitSvnIdException("Not a git-svn-id: " + text);
    }
    try {
      return new GitSvnId(parts[0].substring(0, at), Long.parseLong(parts[0].substring(at + 1)), parts[1]);
    } catch (NumberFormatException e) {
      throw new GitSvnIdException("Bad revision in git-svn-id: " + text);
    }
  }

  public static final class GitSvnId {
    private final String url;
    private final long revision;
    private final String uuid;

    GitSvnId(String url, long revision, String uuid) {
      this.url = url;
      this.revision = revision;
      this.uuid = uuid;
    }

    public long getRevision() {
      return revision;
    }
  }
}
