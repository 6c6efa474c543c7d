/*
 * Checked exception GitSvnIdParser throws for text that is no valid git-svn id.
 */
package norterex;

public class GitSvnIdException extends Exception {

  public GitSvnIdException(String message) {
    super(message);
  }
}
