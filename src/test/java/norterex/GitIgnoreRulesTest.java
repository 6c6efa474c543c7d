/*
 * Checks that gitignore-style rules, read from an ignore file and an optional excludes file,
 * decide for each repository path whether it is ignored. The helper load writes both files into a
 * fresh temporary root and hands them to GitIgnoreRules.load. The helper ignored parses a
 * slash-separated path and asks the static isIgnored, giving the directory flag separately. The
 * cases cover wildcards, character classes, negation, anchoring, double stars, trailing spaces,
 * case folding, nested ignore files, and turning a compiled pattern back into its string.
 */
package norterex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GitIgnoreRulesTest {

  @TempDir
  Path root;

  private GitIgnoreRules load(String ignore, String excludes, boolean ignoreCase) throws Exception {
    File ignoreFile = Files.writeString(root.resolve(".gitignore"), ignore).toFile();
    // A null excludes argument writes no file and passes null, so load must accept a missing
    // excludes file.
    File excludesFile = excludes == null ? null : Files.writeString(root.resolve("exclude"), excludes).toFile();
    return GitIgnoreRules.load(root.toFile(), ignoreFile, excludesFile, ignoreCase);
  }

  /**
   * The dir flag matters because patterns ending in a slash only match directories.
   */
  private static boolean ignored(GitIgnoreRules rules, String path, boolean dir) {
    return GitIgnoreRules.isIgnored(RepoPath.parse(path), dir, rules);
  }

  @Test
  void ignoreFileDecidesPerPath() throws Exception {
    GitIgnoreRules rules = load("# comment\n*.log\n!keep.log\nbuild/\n", null, false);
    // Three patterns, not four: the comment line yields no rule.
    assertEquals(3, rules.getPatternCount());
    assertTrue(ignored(rules, "a.log", false));
    assertTrue(ignored(rules, "deep/dir/b.log", false));
    assertFalse(ignored(rules, "keep.log", false));
    // The path is ignored because its parent directory build matches build/, even though out.o
    // itself does not.
    assertTrue(ignored(rules, "build/sub/out.o", false));
    // Asked as a plain file, build does not match the directory-only pattern build/.
    assertFalse(ignored(rules, "build", false));
    assertFalse(ignored(rules, "src/a.txt", false));
    // A path spelled like the comment stays unignored, which confirms the comment line was dropped
    // rather than kept as a literal pattern.
    assertFalse(ignored(rules, "# comment", false));
  }

  @Test
  void wildcardsClassesAndDoubleStars() throws Exception {
    GitIgnoreRules rules = load("file?.txt\ndata[0-9].csv\nx[!ab].md\nlogs/**/debug.txt\n**/tmp\nout/**\n/top.txt\ndoc/*.pdf\n\\#hash\n", null, false);
    assertTrue(ignored(rules, "file1.txt", false));
    // The ? matches exactly one character, so the two-digit name file10.txt misses.
    assertFalse(ignored(rules, "file10.txt", false));
    assertTrue(ignored(rules, "data5.csv", false));
    assertFalse(ignored(rules, "datax.csv", false));
    assertTrue(ignored(rules, "xc.md", false));
    // [!ab] is a negated class, so c matches and a does not.
    assertFalse(ignored(rules, "xa.md", false));
    // Here ** also matches zero directories, so logs/debug.txt counts as well as deeper paths.
    assertTrue(ignored(rules, "logs/debug.txt", false));
    assertTrue(ignored(rules, "logs/a/b/debug.txt", false));
    assertTrue(ignored(rules, "tmp", true));
    assertTrue(ignored(rules, "a/b/tmp/file", false));
    assertTrue(ignored(rules, "out/x/y", false));
    assertFalse(ignored(rules, "out", true));
    assertTrue(ignored(rules, "top.txt", false));
    // The leading slash anchors top.txt to the root, so the same name in a subdirectory is kept.
    assertFalse(ignored(rules, "sub/top.txt", false));
    assertTrue(ignored(rules, "doc/a.pdf", false));
    // The pattern has a slash in it, so it is anchored at the root, and * does not cross a slash
    // into doc/sub.
    assertFalse(ignored(rules, "doc/sub/a.pdf", false));
    // The backslash escapes the #, so the line is a literal name rather than a comment.
    assertTrue(ignored(rules, "#hash", false));
  }

  @Test
  void trailingSpacesAndLaterDoubleStarEndsAsGitChecks() throws Exception {
    GitIgnoreRules rules = load("trail.txt \nesc\\ \n**/deep/leaf.txt\n", null, false);
    // The unescaped trailing space of trail.txt is stripped, while the escaped one after esc stays
    // part of the name.
    assertTrue(ignored(rules, "trail.txt", false));
    assertTrue(ignored(rules, "esc ", false));
    assertFalse(ignored(rules, "esc", false));
    assertTrue(ignored(rules, "deep/x/deep/leaf.txt", false));
    assertTrue(ignored(rules, "deep/leaf.txt", false));
    // The pattern needs leaf.txt directly inside a directory named deep at any depth, so
    // deep/x/leaf.txt misses.
    assertFalse(ignored(rules, "deep/x/leaf.txt", false));
  }

  @Test
  void excludesAreAskedAfterTheIgnoreFile() throws Exception {
    // The ignore file is asked first, so its !keep.tmp decides before the excludes rule *.tmp is
    // reached. A .tmp file it says nothing about falls through to the excludes rule.
    GitIgnoreRules rules = load("!keep.tmp\n", "*.tmp\n", false);
    assertTrue(ignored(rules, "other.tmp", false));
    assertFalse(ignored(rules, "keep.tmp", false));
    // A null ignore file together with an excludes file that does not exist gives an empty rule
    // set rather than an error.
    GitIgnoreRules none = GitIgnoreRules.load(root.toFile(), null, new File(root.toFile(), "missing"), false);
    assertEquals(0, none.getPatternCount());
    assertFalse(ignored(none, "a", false));
  }

  @Test
  void nestedIgnoreFilesApplyBelowTheirDirectory() throws Exception {
    GitIgnoreRules rules = load("*.o\n", null, false);
    Files.createDirectories(root.resolve("sub"));
    Files.writeString(root.resolve("sub/.gitignore"), "!keep.o\nlocal.txt\n");
    // The child rules are read from sub/.gitignore and match relative to sub. Anything they do not
    // decide falls back to the parent rules passed in.
    GitIgnoreRules child = rules.loadChild(RepoPath.parse("sub"), rules);
    assertTrue(ignored(child, "sub/local.txt", false));
    // The child's negation overrides the parent's *.o for keep.o, while other.o still falls to the
    // parent rule.
    assertFalse(ignored(child, "sub/keep.o", false));
    assertTrue(ignored(child, "sub/other.o", false));
    assertFalse(ignored(rules, "local.txt", false));
    // A directory without an ignore file gives null instead of an empty child.
    assertNull(rules.loadChild(RepoPath.parse("nothing"), rules));
  }

  @Test
  void ignoreCaseLowersPatternsAndPaths() throws Exception {
    // With ignoreCase, both the pattern *.LOG and the path A.log are lowered before matching.
    assertTrue(ignored(load("*.LOG\n", null, true), "A.log", false));
    assertFalse(ignored(load("*.LOG\n", null, false), "A.log", false));
  }

  @Test
  void patternStringsCompileToTheSameRule() throws Exception {
    for (String line : new String[] {"*.log", "!keep.log", "build/", "/top.txt", "doc/*.pdf", "logs/**/debug.txt", "a/**"}) {
      GitIgnorePattern pattern = GitIgnorePattern.compile(line);
      // Each pattern is compiled, printed back with toPatternString and compiled again. Both
      // versions must agree on every sample path, asked as a directory and as a file.
      GitIgnorePattern again = GitIgnorePattern.compile(GitIgnorePattern.toPatternString(pattern));
      for (String path : new String[] {"a.log", "keep.log", "build", "top.txt", "x/top.txt", "doc/x.pdf", "logs/q/debug.txt", "a/b"}) {
        assertEquals(pattern.matches(path, true), again.matches(path, true), line + " on " + path);
        assertEquals(pattern.matches(path, false), again.matches(path, false), line + " on " + path);
      }
      assertEquals(pattern.isNegated(), again.isNegated());
    }
    // An unclosed bracket class is rejected with InvalidPatternException.
    assertThrows(InvalidPatternException.class, () -> GitIgnorePattern.parseLine("bad[", false));
  }
}
