/*
 * Formats an object id as its full 40-character hexadecimal name.
 */
package norterex;

import org.eclipse.jgit.lib.ObjectId;

public final class CommitIds {

  private CommitIds() {
  }

  public static String format(ObjectId id) {
    return id.name();
  }
}
