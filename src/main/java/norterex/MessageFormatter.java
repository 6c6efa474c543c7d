/*
 * Cuts a PGP signature block out of a message by joining the text before its first begin marker to
 * the text after its first end marker.
 */
package norterex;

import org.jetbrains.annotations.Nullable;

public final class MessageFormatter {

  private MessageFormatter() {
  }

  /**
   * The message without a PGP signature block.
   */
  @Nullable
  public static String format(@Nullable String message) {
    if (message == null) {
      return null;
    }
    int start = message.indexOf("-----BEGIN PGP SIGNATURE-----");
    int end = message.indexOf("-----END PGP SIGNATURE-----");
    // If there is no begin marker, or the end marker is missing or comes earlier, the message is
    // returned unchanged.
    if (start < 0 || end < start) {
      return message;
    }
    return message.substring(0, start) + message.substring(end + "-----END PGP SIGNATURE-----".length());
  }
}
