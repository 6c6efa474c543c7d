/*
 * Tests how BranchRow renders a ref as a one-line cell and as detail lines, using a fresh
 * repository with two commits made by a fixed author at a fixed time. cell renders with a context
 * lookup backed by a class-to-object map, so a test turns grouping or prefix filtering on by
 * putting an object in it. details renders with an empty RenderContext. local builds a
 * local-branch row from tracked and remote refs and ahead and behind counts. Dates use yyyy-MM-dd,
 * so the author time shows as 2023-11-14.
 */
package norterex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.Map;

import com.syntevo.common.gui.StyledText;
import org.eclipse.jgit.api.Git;
import org.eclipse.jgit.lib.Constants;
import org.eclipse.jgit.lib.ObjectInserter;
import org.eclipse.jgit.lib.PersonIdent;
import org.eclipse.jgit.lib.StoredConfig;
import org.eclipse.jgit.lib.TagBuilder;
import org.eclipse.jgit.revwalk.RevCommit;
import org.eclipse.jgit.revwalk.RevTag;
import org.eclipse.jgit.revwalk.RevWalk;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BranchRowTest {

  /**
   * Every cell and detail line in these tests formats dates with this pattern.
   */
  private static final DisplaySettings DATES = new DisplaySettings("yyyy-MM-dd");
  /**
   * 1_699_963_200_000 ms at offset 0 falls on 2023-11-14, which the expected date lines rely on.
   */
  private static final PersonIdent AUTHOR = new PersonIdent("Ann", "ann@example.com", 1_699_963_200_000L, 0);

  @TempDir
  java.nio.file.Path dir;
  private Git git;
  private CommitInfo commit;
  private CommitInfo svnCommit;

  @BeforeEach
  void setUp() throws Exception {
    git = Git.init().setDirectory(dir.toFile()).call();
    commit = CommitInfo.of(git.commit().setMessage("Add login\n\nDetails").setAuthor(AUTHOR).setCommitter(AUTHOR).call());
    // The git-svn-id trailer is what the details later show as SVN revision 1234.
    svnCommit = CommitInfo.of(git.commit().setMessage("From svn\n\ngit-svn-id: https://svn.example.com/repo/trunk@1234 6a87-uuid")
        .setAuthor(AUTHOR).setCommitter(AUTHOR).call());
  }

  @AfterEach
  void tearDown() {
    git.close();
  }

  private static String cell(BranchRow row, Map<Class<?>, Object> context) {
    StyledText text = new StyledText();
    // Classes missing from the map give null, which means that option is off.
    row.render((ContextLookup) context::get, text, DATES);
    return text.getText();
  }

  private static String details(CommitEntry entry) {
    StyledText text = new StyledText();
    entry.render(new RenderContext() {
    }, text, DATES);
    return text.getText();
  }

  private BranchRow local(String name, GitRef tracked, GitRef remote, Integer ahead, Integer behind) {
    // History info is given only when a tracked ref is given, and the counts are set after
    // construction.
    BranchRow row = new BranchRow(new RefNode(new GitRef("refs/heads/" + name), commit), commit, tracked, remote,
        tracked == null ? null : new HistoryInfo(), null, false, false);
    row.setCounts(ahead, behind);
    return row;
  }

  @Test
  void cellShowsEachKindOfRef() throws Exception {
    GitRef tracked = new GitRef("refs/remotes/origin/feature/login");
    StyledText text = new StyledText();
    BranchRow branch = local("feature/login", tracked, null, 2, 3);
    // A lookup that answers null for every type means no grouping and no filter.
    branch.render((ContextLookup) type -> null, text, DATES);
    // The cell shows the name, "2>" ahead, "<3" behind and the remote name.
    assertEquals("feature/login 2> <3 origin", text.getText());
    // The "feature/" prefix is styled secondary and the name after it plain.
    assertEquals(StyledText.SECONDARY, text.getStyleAt(0).flags());
    assertEquals(0, text.getStyleAt("feature/".length()).flags());
    // With folder grouping and the "feature" prefix filter, the cell starts with just "login".
    assertEquals("login", cell(local("feature/login", tracked, null, 2, 3), Map.of(GroupByFolder.class, new GroupByFolder(),
        BranchPrefixFilter.class, new BranchPrefixFilter("feature"))).substring(0, 5));
    // "?" appears both when only a remote is configured and when the behind count is unknown.
    assertEquals("main ? origin", cell(local("main", null, new GitRef("refs/remotes/origin/main"), null, null), Map.of()));
    assertEquals("main ? origin", cell(local("main", new GitRef("refs/remotes/origin/main"), null, 1, null), Map.of()));

    BranchRow remote = new BranchRow(new RefNode(new GitRef("refs/remotes/origin/dev"), commit), commit, null, null, null, null, false, true);
    // A remote branch shows its remote prefix unless GroupByRemote is in the context.
    assertEquals("origin/dev", cell(remote, Map.of()));
    assertEquals("dev", cell(remote, Map.of(GroupByRemote.class, new GroupByRemote())));

    BranchRow head = new BranchRow(new RefNode(new GitRef("HEAD"), commit), commit, null, null, null, null, true, false);
    // The active HEAD row shows the active marker, then HEAD and the first 7 characters of the
    // commit id.
    assertEquals(RefMarkers.ACTIVE + "HEAD (" + commit.getId().name().substring(0, 7) + ")", cell(head, Map.of()));
    // Only "refs/" is dropped from a notes ref.
    assertEquals("notes/commits", cell(new BranchRow(new RefNode(new GitRef("refs/notes/commits"), commit), commit, null, null, null, null, false, false), Map.of()));

    BranchRow annotated = local("main", null, null, null, null);
    // The annotation's describe writes the "(!) " prefix, and its addRows adds a detail line that
    // comes last.
    annotated.setExtraInfo(new BranchAnnotation() {
      @Override
      public void describe(StyledText parts) {
        writePrefix(parts);
      }

      @Override
      public void addRows(List details, DisplaySettings style) {
        details.add(CommitEntry.createTextLine("Note", "from annotation"));
      }
    });
    assertEquals("(!) main", cell(annotated, Map.of()));
    assertEquals("Note: from annotation", details(annotated).lines().reduce((a, b) -> b).orElseThrow());
  }

  @Test
  void aheadBehindCounts() {
    // Equal counts show "=", a zero side is left out, and an unknown ahead count shows "?>".
    String[][] cases = {{"0", "0", "="}, {"2", "0", "2>"}, {"0", "3", "<3"}, {"2", "3", "2> <3"}, {null, "3", "?> <3"}};
    for (String[] c : cases) {
      StyledText text = new StyledText();
      BranchRow.writeAheadBehind(c[0] == null ? null : Integer.valueOf(c[0]), Integer.parseInt(c[1]), text);
      assertEquals(c[2], text.getText());
    }
    // An unknown behind count gives "?" even when the tracked ref is a local branch.
    assertEquals("main ?", cell(local("main", new GitRef("refs/heads/base"), null, 1, null), Map.of()).substring(0, 6));
  }

  @Test
  void tagsShowTheirMessageOnOneLine() throws Exception {
    RevCommit target = git.log().call().iterator().next();
    RevTag tag;
    try (RevWalk walk = new RevWalk(git.getRepository())) {
      // An annotated tag with a two-line message, tagged by the fixed author.
      tag = walk.parseTag(git.tag().setName("v1.0").setObjectId(target).setTagger(AUTHOR).setMessage("Release one\nwith notes\n").call().getObjectId());
    }
    BranchRow row = new BranchRow(new RefNode(new GitRef("refs/tags/release/v1.0"), commit), commit, null, null, null, null, false, false);
    row.setTag(TagInfo.of(tag), tag.getFullMessage());
    // The cell drops "refs/tags/" and joins the message lines with spaces after " - ".
    assertEquals("release/v1.0 - Release one with notes", cell(row, Map.of()));
    String details = details(row);
    // Details show each message line, then the tag date and the tagger.
    assertEquals(List.of("Tag Message: Release one", "with notes", "Tag Date: 2023-11-14", "Tagger: Ann <ann@example.com>"),
        details.lines().dropWhile(line -> !line.startsWith("Tag Message")).toList());

    row.setTag(TagInfo.of(tag), "Signed\n-----BEGIN PGP SIGNATURE-----\nabc\n-----END PGP SIGNATURE-----\n");
    // With a PGP signature block in the message, a marker character is put in front of the cell,
    // which still joins every line.
    assertEquals("\u26B7 release/v1.0 - Signed -----BEGIN PGP SIGNATURE----- abc -----END PGP SIGNATURE-----", cell(row, Map.of()));
    // The detail line for the message holds only its first line.
    assertEquals("Tag Message: Signed", details(row).lines().filter(line -> line.startsWith("Tag Message")).findFirst().orElseThrow());
  }

  @Test
  void detailsOfGitMadeCommitAndTagWithoutTagger() throws Exception {
    // git ends a message with a line break; git mktag takes a tag without a tagger line
    CommitInfo made = CommitInfo.of(git.commit().setMessage("Fix\n").setAuthor(AUTHOR).setCommitter(AUTHOR).call());
    // Built with TagBuilder and inserted directly, so the tag has no tagger.
    TagBuilder builder = new TagBuilder();
    builder.setTag("old");
    builder.setObjectId(made.getId(), Constants.OBJ_COMMIT);
    builder.setMessage("Old\nSigned-off-by: Ann <ann@example.com>\n");
    RevTag tag;
    try (ObjectInserter inserter = git.getRepository().newObjectInserter(); RevWalk walk = new RevWalk(git.getRepository())) {
      tag = walk.parseTag(inserter.insert(builder));
    }
    BranchRow row = new BranchRow(new RefNode(new GitRef("refs/tags/old"), made), made, null, null, null, null, false, false);
    row.setTag(TagInfo.of(tag), tag.getFullMessage());
    // The commit message's final line break adds no empty line. A tag without a tagger has no date
    // line and an empty "Tagger: " line.
    assertEquals(List.of("Commit Message: Fix", "Committer Date: 2023-11-14", "Committer: Ann <ann@example.com>", "Commit: " + made.getId().name(),
        "Tag Message: Old", "Signed-off-by: Ann <ann@example.com>", "Tagger: "), details(row).lines().dropWhile(line -> !line.startsWith("Commit Message")).limit(7).toList());
  }

  @Test
  void detailsShowTrackingBranchesCommitAndSvn() throws Exception {
    BranchRow branch = new BranchRow(new RefNode(new GitRef("refs/heads/main"), svnCommit), svnCommit,
        new GitRef("refs/remotes/origin/main"), null, new HistoryInfo(), new SvnInfo(new SvnRepositoryInfo("https://svn.example.com/repo"), true), false, false);
    branch.setCounts(1, 3);
    // Lines in order: tracking state, branch names, author, the full commit message, committer,
    // commit id, then the SVN revision taken from the trailer and the SVN repository.
    assertEquals(List.of("Tracking State: 1 commit pushable, 3 commits behind", "Local Branch: main", "Tracked Branch: refs/remotes/origin/main",
        "Author Date: 2023-11-14", "Author: Ann <ann@example.com>", "Commit Message: From svn", "", "git-svn-id: https://svn.example.com/repo/trunk@1234 6a87-uuid",
        "Committer Date: 2023-11-14", "Committer: Ann <ann@example.com>", "Commit: " + svnCommit.getId().name(), "SVN Revision: 1234",
        "SVN Repository: https://svn.example.com/repo"), details(branch).lines().toList());

    branch.setCounts(0, 0);
    // Zero counts both ways read as identical.
    assertEquals("Tracking State: identical", details(branch).lines().findFirst().orElseThrow());
    BranchRow local = local("topic", new GitRef("refs/heads/main"), null, 2, 0);
    // With a local branch as the tracked ref, the state reads "ahead", not "pushable".
    assertEquals("Tracking State: 2 commits ahead", details(local).lines().findFirst().orElseThrow());
    BranchRow unpushable = new BranchRow(new RefNode(new GitRef("refs/heads/x"), commit), commit, new GitRef("refs/remotes/svn/trunk"), null,
        new HistoryInfo(), new SvnInfo(null, false), false, false);
    // An SvnInfo with no repository and false gives the not-pushable wording.
    assertEquals("Tracking State: (local commit, not pushable)", details(unpushable).lines().findFirst().orElseThrow());

    BranchRow configuredOnly = local("x", null, new GitRef("refs/remotes/origin/x"), null, null);
    // A remote that is only configured is marked on the tracked-branch line.
    assertEquals("Tracked Branch: refs/remotes/origin/x (just configured)", details(configuredOnly).lines().skip(1).findFirst().orElseThrow());
    StoredConfig config = git.getRepository().getConfig();
    config.setString("branch", "x", "merge", "refs/heads/x");
    // resolveTarget gives null for the configured-only row even with branch.x.merge set, returns
    // the tracked branch for the tracking row, and gives null for y, which has no config entry.
    assertNull(BranchRow.resolveTarget(configuredOnly, new RepositoryState(config)));
    BranchRow tracking = local("x", new GitRef("refs/remotes/origin/x"), null, 0, 0);
    assertSame(tracking.getTrackedBranch(), BranchRow.resolveTarget(tracking, new RepositoryState(config)));
    assertNull(BranchRow.resolveTarget(local("y", new GitRef("refs/remotes/origin/y"), null, 0, 0), new RepositoryState(config)));
  }

  @Test
  void plainCommitEntryRendersTheCommitLinesAlone() {
    // An entry with empty keys and a cell render that draws nothing, so only CommitEntry's own
    // detail lines are rendered.
    CommitEntry entry = new CommitEntry(commit) {
      @Override
      public String getRefKey() {
        return "";
      }

      @Override
      public String getSortKey() {
        return "";
      }

      @Override
      public void render(ContextLookup lookup, StyledText cell, DisplaySettings settings) {
      }
    };
    // The commit lines come as author date, author, full message, committer date, committer and
    // id, joined by single line breaks.
    assertEquals("Author Date: 2023-11-14\nAuthor: Ann <ann@example.com>\nCommit Message: Add login\n\nDetails\nCommitter Date: 2023-11-14\n"
        + "Committer: Ann <ann@example.com>\nCommit: " + commit.getId().name(), details(entry));
  }
}
