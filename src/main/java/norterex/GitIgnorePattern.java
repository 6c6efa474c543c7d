/*
 * Compiles one gitignore line into a list of segments taken from PathGlob.parse, with null
 * standing where "**" was, plus flags for negation, directory-only and global matching. A global
 * pattern is one whose text has no slash, and the constructor checks that it has a single segment;
 * it is tested only against the last path element. Any other pattern is anchored at the start and
 * walked element by element, backtracking at each "**". toPatternString turns a compiled pattern
 * back into text.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class GitIgnorePattern implements PatternMatcher {

  /**
   * A null entry can match zero or more elements in the middle of a pattern, but one or more at
   * the end.
   */
  private final List segments;

  private final boolean negated;

  private final boolean onlyDirectory;

  /**
   * compile sets this for slash-free text; compileGlobal also clears it for directory-only
   * patterns.
   */
  private final boolean global;


  public static GitIgnorePattern compileGlobal(String line, boolean negated, boolean onlyDirectory, boolean noSlash) throws InvalidPatternException {
    // The "!" is escaped so compile does not strip it as negation; negation comes from the negated
    // argument instead.
    if(line.startsWith("!")) {
      line = "\\" + line;
    }

    GitIgnorePattern pattern = compile(line);
    List segments = ((GitIgnorePattern) Checks.notNull(pattern)).segments;
    boolean global = noSlash && !onlyDirectory;
    return new GitIgnorePattern(segments, negated, onlyDirectory, global);
  }

  /**
   * Blank lines, "#" lines and a lone "!" give null. Trimming is only used for that check: the
   * line is compiled without its trailing spaces (a space escaped by a backslash stays),
   * lowercased when ignoreCase is set.
   */
  public static GitIgnorePattern parseLine(String line, boolean ignoreCase) throws InvalidPatternException {
    line = line.replaceFirst("^((?:\\\\.|[^\\\\])*?) +$", "$1");
    String simpleLine = line.trim();
    // Because the check uses the trimmed text, an indented "#" line is skipped too, while lines
    // that are compiled keep their leading spaces.
    return simpleLine.length() != 0 && !simpleLine.startsWith("#") && !simpleLine.equals("!")?compile(ignoreCase?line.toLowerCase():line):null;
  }

  public static GitIgnorePattern compile(String pattern) throws InvalidPatternException {
    boolean negated = false;
    if(pattern.startsWith("!")) {
      negated = true;
      pattern = pattern.substring(1);
    }

    boolean onlyDirectory = false;
    if(pattern.endsWith("/")) {
      onlyDirectory = true;
      pattern = pattern.substring(0, pattern.length() - 1);
    }

    // Tested before the leading slash is removed, so "/build" counts as anchored while "build" is
    // global. Example: "/build/" sets onlyDirectory, leaves "/build" with noSlash false, and
    // compiles "build".
    boolean noSlash = !pattern.contains("/");
    if(pattern.startsWith("/")) {
      pattern = pattern.substring(1);
    }

    List segments = new ArrayList();
    Iterator parts = splitPattern(pattern, noSlash).iterator();

    while(parts.hasNext()) {
      String segment = (String)parts.next();
      if(segment == null) {
        segments.add(null);
      } else {
        segments.addAll(PathGlob.parse(segment));
      }
    }

    return segments.isEmpty()?null:new GitIgnorePattern(segments, negated, onlyDirectory, noSlash);
  }

  public static String toPatternString(GitIgnorePattern pattern) {
    StringBuilder sb = new StringBuilder();
    if(pattern.negated) {
      sb.append("!");
    }

    if(!pattern.global) {
      sb.append("/");
    }

    Iterator it = pattern.segments.iterator();

    while(it.hasNext()) {
      PathGlob segment = (PathGlob)it.next();
      sb.append(PathGlob.toPatternString(segment));
      if(it.hasNext()) {
        sb.append("/");
      }
    }

    if(pattern.onlyDirectory) {
      sb.append("/");
    }

    return sb.toString();
  }

  private GitIgnorePattern(List segments, boolean negated, boolean onlyDirectory, boolean global) {
    Checks.check(!global || segments.size() == 1);
    this.segments = segments;
    this.negated = negated;
    this.onlyDirectory = onlyDirectory;
    this.global = global;
  }

  @Override
  public boolean matches(String fullPath, boolean isDirectory) {
    // Dropping the leading slash keeps split from giving an empty first element.
    if(fullPath.startsWith("/")) {
      fullPath = fullPath.substring(1);
    }

    String[] partsSplit = fullPath.split("/");
    if(this.segments.isEmpty()) {
      return false;
    } else if(this.global) {
      if(this.onlyDirectory && !isDirectory) {
        return false;
      } else {
        PathGlob first = (PathGlob)this.segments.get(0);
        // Parent directories play no part here; a null first segment matches any name.
        return first == null || first.matches(partsSplit[partsSplit.length - 1]);
      }
    } else {
      return this.matchesFrom(partsSplit, 0, 0, isDirectory);
    }
  }

  /**
   * Matches the path elements from pathIdx on against the segments from first on.
   */
  private boolean matchesFrom(String[] partsSplit, int pathIdx, int first, boolean isDirectory) {
    for(int j = first; j < this.segments.size(); j++) {
      PathGlob segment = (PathGlob)this.segments.get(j);
      if(pathIdx >= partsSplit.length) {
        return false;
      }

      if(segment == null) {
        if(j == this.segments.size() - 1) {
          pathIdx = partsSplit.length;
          break;
        }

        PathGlob nextSegment = (PathGlob)this.segments.get(j + 1);
        if(nextSegment != null) {
          // "**" may end at any path element that the segment after it matches, so each one is
          // tried with the rest of the pattern.
          for(; pathIdx < partsSplit.length; pathIdx++) {
            if(nextSegment.matches(partsSplit[pathIdx]) && this.matchesFrom(partsSplit, pathIdx + 1, j + 2, isDirectory)) {
              return true;
            }
          }
          return false;
        }
      } else if(!segment.matches(partsSplit[pathIdx++])) {
        return false;
      }
    }

    // Every element must be consumed, and a directory-only pattern also needs isDirectory.
    return pathIdx >= partsSplit.length && (!this.onlyDirectory || isDirectory);
  }

  @Override
  public boolean isNegated() {
    return this.negated;
  }

  public String toString() {
    return this.segments + "(includePattern=" + this.negated + ";onlyDirectoryPattern=" + this.onlyDirectory + ";global=" + this.global + ")";
  }

  public boolean isOnlyDirectory() {
    return this.onlyDirectory;
  }

  public boolean isGlobal() {
    return this.global;
  }

  public boolean matchesFileName(List partsSplit, boolean isDirectory) {
    // Like matches for a global pattern, this tests only the last element, but it takes an already
    // split list.
    Checks.check(this.global);
    if(this.segments.isEmpty()) {
      return false;
    } else if(this.onlyDirectory && !isDirectory) {
      return false;
    } else {
      PathGlob first = (PathGlob)this.segments.get(0);
      return first.matches((String)partsSplit.get(partsSplit.size() - 1));
    }
  }

  private static List splitPattern(String pattern, boolean noSlash) {
    if(noSlash) {
      return Collections.singletonList(pattern);
    } else {
      ArrayList split = new ArrayList();

      while(pattern.length() > 0) {
        int idx = pattern.indexOf("**");
        if(idx < 0) {
          split.add(pattern);
          break;
        }

        String part = pattern.substring(0, idx);
        if(part.endsWith("/")) {
          part = part.substring(0, part.length() - 1);
        }

        if(part.length() > 0) {
          split.add(part);
        }

        split.add(null);
        pattern = pattern.substring(idx + "**".length(), pattern.length());
        if(pattern.startsWith("/")) {
          pattern = pattern.substring(1);
        }
      }

      return split;
    }
  }

}
