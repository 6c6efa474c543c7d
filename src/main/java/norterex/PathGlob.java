package norterex;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.jetbrains.annotations.Nullable;

/**
 * A glob for one path segment: "*" matches any run of characters, "?" one character, "[...]" a
 * character class (with "!" or "^" negating it) and a backslash escapes the next character.
 */
public final class PathGlob {

  private final String glob;
  private final Pattern pattern;

  private PathGlob(String glob, Pattern pattern) {
    this.glob = glob;
    this.pattern = pattern;
  }

  /**
   * One glob per "/"-separated segment; empty segments are dropped.
   */
  public static List<PathGlob> parse(String globs) throws InvalidPatternException {
    List<PathGlob> result = new ArrayList<>();
    for (String segment : globs.split("/")) {
      if (!segment.isEmpty()) {
        result.add(new PathGlob(segment, Pattern.compile(toRegex(segment))));
      }
    }
    return result;
  }

  /**
   * The glob text; null stands for "**".
   */
  public static String toPatternString(@Nullable PathGlob glob) {
    return glob == null ? "**" : glob.glob;
  }

  public boolean matches(String name) {
    return pattern.matcher(name).matches();
  }

  private static String toRegex(String glob) throws InvalidPatternException {
    StringBuilder regex = new StringBuilder();
    for (int i = 0; i < glob.length(); i++) {
      char c = glob.charAt(i);
      if (c == '*') {
        regex.append(".*");
      } else if (c == '?') {
        regex.append('.');
      } else if (c == '\\' && i + 1 < glob.length()) {
        regex.append(Pattern.quote(String.valueOf(glob.charAt(++i))));
      } else if (c == '[') {
        int end = glob.indexOf(']', i + 2);
        if (end < 0) {
          throw new InvalidPatternException("Unclosed character class in '" + glob + "'");
        }
        String body = glob.substring(i + 1, end);
        regex.append('[');
        if (body.startsWith("!") || body.startsWith("^")) {
          regex.append('^');
          body = body.substring(1);
        }
        regex.append(body.replace("\\", "\\\\").replace("[", "\\[").replace("&", "\\&")).append(']');
        i = end;
      } else {
        regex.append(Pattern.quote(String.valueOf(c)));
      }
    }
    return regex.toString();
  }
}
