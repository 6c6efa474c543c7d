/*
 * Fixed English labels for the commit detail fields; the id field is labelled "Commit".
 */
package norterex;

public final class CommitLabels {

  private CommitLabels() {
  }

  public static String authorDate() {
    return "Author Date";
  }

  public static String author() {
    return "Author";
  }

  public static String committerDate() {
    return "Committer Date";
  }

  public static String committer() {
    return "Committer";
  }

  public static String id() {
    return "Commit";
  }
}
