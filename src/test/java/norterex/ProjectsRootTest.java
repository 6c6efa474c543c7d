/*
 * Tests that ProjectsRoot.open reads a projects XML file and save writes it back. A saved tree
 * must read back the same, and older element names must load as the current types. Ignored
 * elements are read past, while unknown ones are reported. Corrupt or absent files give an empty
 * root. Each test writes its XML into a temporary projects.xml and opens it with a collector for
 * problem messages and a set of handled files. Saved output is compared after canonical strips
 * whitespace between tags and the XML declaration.
 */
package norterex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProjectsRootTest {

  /**
   * Covers a group holding a Git project with project settings, a default insertion marker, a
   * Mercurial project, both root settings sets and push settings. After a save it must come back
   * unchanged, apart from the declaration and the whitespace between tags.
   */
  private static final String TREE = "<Projects>"
      + "<list key=\"children\">"
      + "<ProjectTreeGroup name=\"Work\"><list key=\"children\">"
      + "<ProjectTreeEntry><GitProject key=\"project\" name=\"app\" path=\"/src/app\">"
      + "<ProjectSettings key=\"settings\"><list key=\"settings\"><CommitNotes/><JournalSettings/></list></ProjectSettings>"
      + "</GitProject></ProjectTreeEntry>"
      + "</list></ProjectTreeGroup>"
      + "<ProjectTreeProjectDefaultInsertion/>"
      + "<ProjectTreeEntry><HgProject key=\"project\" name=\"hg\" path=\"/src/hg\"/></ProjectTreeEntry>"
      + "</list>"
      + "<RootSettingsSet key=\"gitRootSettingsSet\"><list key=\"roots\"><RootSettings path=\"/src/app\"><list key=\"settings\">"
      + "<FetchSettings/><MergeSettings/><GitLogRootSettings/><WindowSettings/></list></RootSettings></list></RootSettingsSet>"
      + "<HgRootSettingsSet key=\"hgRootSettingsSet\"><list key=\"roots\"><HgRootSettings path=\"/src/hg\"><list key=\"settings\">"
      + "<HgPullSettings/></list></HgRootSettings></list></HgRootSettingsSet>"
      + "<PushSettings key=\"pushMultiRoot\"/>"
      + "</Projects>";

  @TempDir
  Path dir;
  /**
   * Receives each message that open reports; valid input must leave it empty, and an unknown
   * element must add exactly one entry.
   */
  private final List<String> problems = new ArrayList<>();
  /**
   * Given to open; a file that cannot be parsed is expected to be added here, and an absent file
   * adds nothing.
   */
  private final Set<Object> handled = new HashSet<>();

  private File file() {
    return dir.resolve("projects.xml").toFile();
  }

  /**
   * Overwrites projects.xml on each call, so a second call replaces the earlier content rather
   * than adding to it.
   */
  private ProjectsRoot open(String xml) throws Exception {
    Files.writeString(file().toPath(), xml);
    return ProjectsRoot.open(file(), problems::add, handled);
  }

  /**
   * Lets indented output match the compact source: "<?xml ...?><a>\n  <b/></a>" becomes
   * "<a><b/></a>".
   */
  private static String canonical(String xml) {
    return xml.replaceAll(">\\s+<", "><").replaceAll("<\\?xml[^>]*\\?>", "").trim();
  }

  @Test
  void savedTreeOpensToTheSameTree() throws Exception {
    ProjectsRoot root = open(TREE);
    ProjectTreeGroup group = (ProjectTreeGroup) root.getChildren().get(0);
    GitProject app = (GitProject) ((ProjectTreeEntry) group.getChildren().get(0)).getProject();
    assertEquals("app", app.getName());
    // The project must share the root's git root settings set as the same object, which links it
    // to its root entry by path.
    assertSame(root.getGitRootSettingsSet(), app.getRootSettingsSet());
    assertInstanceOf(ProjectTreeProjectDefaultInsertion.class, root.getChildren().get(1));
    // All four settings elements under the /src/app root must be read; none is dropped.
    assertEquals(4, root.getGitRootSettingsSet().getRoots().get(0).getSettings().size());
    root.save();
    String saved = Files.readString(file().toPath(), StandardCharsets.UTF_8);
    // The file must start with a UTF-8 declaration; canonical removes it before the full
    // comparison.
    assertTrue(saved.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\""));
    assertEquals(canonical(TREE), canonical(saved));
    assertEquals(canonical(TREE), canonical(Files.readString(file().toPath())));
    assertTrue(problems.isEmpty(), problems.toString());
  }

  @Test
  void legacyNamesAreReadAsCurrentTypes() throws Exception {
    // Old names are Project with HgProjectSettings inside, a RootSettingsSet keyed rootSettings
    // and ProjectRootBasedSettings. They are expected to load as a GitProject with git root
    // settings.
    ProjectsRoot root = open("<Projects><list key=\"children\">"
        + "<ProjectTreeEntry><Project key=\"project\" name=\"old\"><HgProjectSettings key=\"settings\"/></Project></ProjectTreeEntry>"
        + "</list><RootSettingsSet key=\"rootSettings\"><list key=\"roots\">"
        + "<ProjectRootBasedSettings path=\"/old\"><list key=\"settings\"><ResetSettings/><GitLogRootSettings/></list></ProjectRootBasedSettings>"
        + "</list></RootSettingsSet></Projects>");
    GitProject project = (GitProject) ((ProjectTreeEntry) root.getChildren().get(0)).getProject();
    assertEquals("old", project.getName());
    assertSame(root.getGitRootSettingsSet(), project.getRootSettingsSet());
    RootSettings settings = root.getGitRootSettingsSet().getRoots().get(0);
    assertEquals("/old", settings.getPath());
    // Of the two old settings elements only GitLogRootSettings is kept; ResetSettings is dropped.
    assertEquals(1, settings.getSettings().size());
    assertInstanceOf(GitLogRootSettings.class, settings.getSettings().get(0));
    root.save();
    String saved = Files.readString(file().toPath());
    // Saving must write the current names: GitProject, a ProjectSettings element keyed settings,
    // and the gitRootSettingsSet key.
    assertTrue(saved.contains("<GitProject") && saved.contains("<ProjectSettings key=\"settings\">") && saved.contains("key=\"gitRootSettingsSet\""), saved);
  }

  @Test
  void ignoredNamesAreReadPastAndUnknownOnesReported() throws Exception {
    // CommitSettings and ViewFilter are passed over silently, and so is a TextSettings under
    // pushMultiRoot. Only Mystery is reported, and only the group is kept as a child.
    ProjectsRoot root = open("<Projects><list key=\"children\"><CommitSettings/><ViewFilter/><Mystery/>"
        + "<ProjectTreeGroup name=\"kept\"/></list><TextSettings key=\"pushMultiRoot\"/></Projects>");
    assertEquals(1, root.getChildren().size());
    assertEquals(List.of("Unknown element Mystery skipped"), problems);
  }

  @Test
  void corruptAndMissingFilesGiveAnEmptyRoot() throws Exception {
    // The document stops before its closing tags, so parsing fails. The file must then be recorded
    // in handled and the root left with no children.
    ProjectsRoot corrupt = open("<Projects><list key=\"children\">");
    assertEquals(Set.of(file()), handled);
    assertTrue(corrupt.getChildren().isEmpty());
    Files.delete(file().toPath());
    handled.clear();
    // Called directly, because the open helper would write the file again.
    ProjectsRoot missing = ProjectsRoot.open(file(), problems::add, handled);
    assertTrue(handled.isEmpty());
    assertTrue(missing.getChildren().isEmpty());
    // A root made for a missing file has no root settings set in its projects view.
    assertNull(missing.getProjectsView().getRootSettingsSet());
    missing.save();
    // Saving an empty root writes only an empty children list.
    assertEquals("<Projects><list key=\"children\"/></Projects>", canonical(Files.readString(file().toPath())));
  }
}
