package norterex;

import org.eclipse.jgit.lib.ObjectId;

public final class HashFormat {

  private HashFormat() {
  }

  /**
   * The short form of an id, its first seven digits.
   */
  public static String format(ObjectId id) {
    return id.abbreviate(7).name();
  }
}
