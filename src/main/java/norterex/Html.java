package norterex;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.jetbrains.annotations.Nullable;

/**
 * Helpers for texts shown to the user, some of which arrive as HTML.
 */
public final class Html {

  private Html() {
  }

  public static String nullToEmpty(@Nullable String text) {
    return text == null ? "" : text;
  }

  @Nullable
  public static String emptyToNull(@Nullable String text) {
    return text == null || text.isEmpty() ? null : text;
  }

  /**
   * Line breaks become "\n" and surrounding whitespace is dropped.
   */
  @Nullable
  public static String normalize(@Nullable String text) {
    return text == null ? null : text.replace("\r\n", "\n").replace('\r', '\n').strip();
  }

  /**
   * The text cut at the delimiters; with returnDelimiters the delimiters are tokens too.
   */
  public static List<String> tokenize(String text, String delimiters, boolean returnDelimiters) {
    List<String> tokens = new ArrayList<>();
    for (StringTokenizer tokenizer = new StringTokenizer(text, delimiters, returnDelimiters); tokenizer.hasMoreTokens(); ) {
      tokens.add(tokenizer.nextToken());
    }
    return tokens;
  }

  /**
   * text followed by as many fill characters as make it length long.
   */
  public static String fill(String text, int length, char fill) {
    StringBuilder sb = new StringBuilder(text);
    while (sb.length() < length) {
      sb.append(fill);
    }
    return sb.toString();
  }

  /**
   * Drops the markup tags, turns br and p into line breaks and decodes the common entities. Text in
   * angle brackets that is no tag, such as "<ann@example.com>", stays.
   */
  @Nullable
  public static String toPlainText(@Nullable String html) {
    if (html == null) {
      return null;
    }
    String text = html.replaceAll("(?i)<br\\s*/?>|</p>", "\n").replaceAll("</?[A-Za-z][A-Za-z0-9]*(\\s[^>]*)?/?>", "");
    return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&nbsp;", " ").replace("&amp;", "&");
  }

  /**
   * The text without trailing whitespace and line breaks.
   */
  @Nullable
  public static String toDisplayText(@Nullable String text) {
    return text == null ? null : text.stripTrailing();
  }

  /**
   * Texts longer than maxLength are cut to maxLength and end in an ellipsis.
   */
  public static String truncate(String text, int maxLength) {
    return text.length() <= maxLength ? text : text.substring(0, maxLength) + "\u2026";
  }
}
