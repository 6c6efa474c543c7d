/*
 * Root of the project tree, loaded from and saved to one XML settings file. open gets an
 * ElementRegistry from createStore, which maps element names to factories, then reads and
 * deserializes the file. save serializes the tree back under a Projects element. The root also
 * owns three settings objects, the Git root settings set, the Hg root settings set and the
 * multi-root push settings, created on first use. writeState and readState carry them under fixed
 * keys. Git projects reach the Git set through a ProjectsViewGitRootSettings, which reads the
 * field at the moment it is asked.
 */
package norterex;

import com.syntevo.common.gui.GuiSettings;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Set;
import org.jetbrains.annotations.NotNull;
import org.w3c.dom.Document;

public final class ProjectsRoot extends ProjectTreeModel {

  private static final AppLogger PREFERENCES_LOG = Logs.getLogger("norterex.preferences");

  private final File file;

  private final ElementRegistry settingsStore;

  private final SettingsFormat settingsFormat;

  private PushSettings pushMultiRootSettings;

  /**
   * Package-visible so ProjectsViewGitRootSettings can read it directly. It stays null until
   * getGitRootSettingsSet or readState sets it.
   */
  RootSettingsSet gitRootSettingsSet;

  private HgRootSettingsSet hgRootSettingsSet;

  /**
   * On success, returns the root that deserialization yields, which is the instance createStore
   * registered with ProjectsFactory, not the one built at the start. The early instance is
   * returned only when reading fails. Corrupt or malformed content is reported together with the
   * handled set, and a missing file is reported as missing. In each of these three cases the
   * caller gets an empty root.
   */
  public static ProjectsRoot open(@NotNull File file, @NotNull ProblemLog log, @NotNull Set handled) {
    ProjectsRoot result;
    ElementRegistry settingsStore;
    SettingsFormat settingsFormat = SettingsFormats.create(log);
    settingsStore = createStore(file, settingsFormat);
    result = new ProjectsRoot(file, settingsStore, settingsFormat);
    try {
      Document document = XmlPersistence.readDocument(file);
      // The top element must map to ProjectsRoot. ProjectsFactory hands back the root built inside
      // createStore, so that object is the one filled from the file.
      result = (ProjectsRoot) XmlPersistence.deserialize(document, settingsStore, settingsFormat, ReadOptions.defaults());
    } catch (SettingsException e) {
      SettingsErrors.reportCorrupt(e, file, PREFERENCES_LOG, handled);
    } catch (MalformedSettingsException e) {
      SettingsErrors.reportCorrupt(e, file, PREFERENCES_LOG, handled);
    } catch (FileNotFoundException e) {
      SettingsErrors.reportMissing(e, file, PREFERENCES_LOG);
    }
    return result;
  }

  /**
   * file is not checked; the registry and the format must be non-null.
   */
  private ProjectsRoot(File file, ElementRegistry settingsStore, SettingsFormat settingsFormat) {
    if (settingsStore == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
    } else if (settingsFormat == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "2"));
    } else {
      this.file = file;
      this.settingsStore = settingsStore;
      this.settingsFormat = settingsFormat;
    }
  }

  /**
   * Creates an empty set on first call and returns that same instance afterwards, until readState
   * replaces the field.
   */
  public RootSettingsSet getGitRootSettingsSet() {
    if (gitRootSettingsSet == null) {
      gitRootSettingsSet = new RootSettingsSet();
    }
    return gitRootSettingsSet;
  }

  /**
   * Builds a new view on each call. The view reads gitRootSettingsSet when asked, so it sees
   * values assigned later.
   */
  public RootSettingsSetProvider getProjectsView() {
    return new ProjectsViewGitRootSettings(this);
  }

  public HgRootSettingsSet getHgRootSettingsSet() {
    if (hgRootSettingsSet == null) {
      hgRootSettingsSet = new HgRootSettingsSet();
    }
    return hgRootSettingsSet;
  }

  /**
   * Creates PushSettings on first call and returns the same instance after that.
   */
  @NotNull
  public PushSettings getPushMultiRootSettings() {
    if (pushMultiRootSettings == null) {
      pushMultiRootSettings = new PushSettings();
    }
    PushSettings result = pushMultiRootSettings;
    if (result == null) {
      throw new IllegalStateException(String.format("@NotNull method must not return null"));
    }
    return result;
  }

  /**
   * Writes the whole tree as a "Projects" element in UTF-8. A SettingsException goes to
   * Checks.fail instead of reaching the caller.
   */
  public void save()
    throws IOException
  {
    try {
      // An IOException from reading or writing the document passes to the caller; only a
      // SettingsException is routed to Checks.fail.
      Document document = XmlPersistence.serialize(this, "Projects", settingsStore, settingsFormat);
      XmlPersistence.writeDocument(document, file, "UTF-8");
    } catch (SettingsException e) {
      Checks.fail(e);
    }
  }

  /**
   * Maps each XML element name to the factory used to rebuild it. A ProjectsRoot is made first
   * because the Projects, GitProject and Project factories all hold it. The Projects factory
   * returns it as the tree root, and the two Git factories bind new projects to its view. register
   * takes a name, a class and a factory, registerLegacy takes only a name and a factory, and
   * ignore takes only a name.
   */
  private static ElementRegistry createStore(File file,
    SettingsFormat settingsFormat)
  {
    ElementRegistry result = new ElementRegistry();
    ProjectsRoot root = new ProjectsRoot(file, result, settingsFormat);
    result.register("Projects", ProjectsRoot.class, new ProjectsFactory(root));
    result.register("ProjectTreeGroup", ProjectTreeGroup.class, new ProjectTreeGroupFactory());
    result.register("ProjectTreeEntry", ProjectTreeEntry.class, new ProjectTreeEntryFactory());
    result.register("ProjectTreeProjectDefaultInsertion", ProjectTreeProjectDefaultInsertion.class, new ProjectTreeProjectDefaultInsertionFactory());
    result.register("GitProject", GitProject.class, new GitProjectFactory(root));
    result.registerLegacy("Project", new ProjectFactory(root));
    result.register("HgProject", HgProject.class, new HgProjectFactory());
    // Kept in a variable because the same factory is also registered for the legacy
    // HgProjectSettings name below.
    PersistableFactory projectSettingsFactory = new ProjectSettingsFactory();
    result.register("ProjectSettings", ProjectSettings.class, projectSettingsFactory);
    result.register("RootSettingsSet", RootSettingsSet.class, new RootSettingsSetFactory());
    result.register("RootSettings", RootSettings.class, new RootSettingsFactory());
    result.register("CommitNotes", CommitNotes.class, new CommitNotesFactory());
    result.register("JournalSettings", JournalSettings.class, new JournalSettingsFactory());
    result.register("DatabaseCleanupSettings", DatabaseCleanupSettings.class, new DatabaseCleanupSettingsFactory());
    result.register("LogSettings", LogSettings.class, new LogSettingsFactory());
    // CoreSettings, GuiSettings and GitLogRootSettings are handed the same registry to add their
    // own mappings.
    CoreSettings.register(result);
    GuiSettings.register(result);
    GitLogRootSettings.register(result);
    result.registerLegacy("GitLogRootSettings", new GitLogRootSettingsFactory());
    result.register("MergeSettings", MergeSettings.class, new MergeSettingsFactory());
    GitLogRootSettings.register(result);
    result.register("FetchSettings", FetchSettings.class, new FetchSettingsFactory());
    result.register("PushSettings", PushSettings.class, new PushSettingsFactory());
    // ignore takes only a name, with no class or factory, for names not read back into objects.
    result.ignore("CommitSettings");
    result.ignore("RebaseConfigurations");
    result.ignore("RebaseConfiguration");
    result.registerLegacy("ResetSettings", new ResetSettingsFactory());
    result.registerLegacy("ProjectRootBasedSettings", new ProjectRootBasedSettingsFactory());
    result.ignore("TextFileSettings");
    result.ignore("ReverseMergeSettings");
    result.ignore("CherryPickSettings");
    result.ignore("PendingCommitMessage");
    result.register("HgRootSettingsSet", HgRootSettingsSet.class, new HgRootSettingsSetFactory());
    result.register("HgRootSettings", HgRootSettings.class, new HgRootSettingsFactory());
    result.register("HgLogSettings", HgLogSettings.class, new HgLogSettingsFactory());
    GitLogRootSettings.register(result);
    result.register("HgPullSettings", HgPullSettings.class, new HgPullSettingsFactory());
    result.register("HgPushSettings", HgPushSettings.class, new HgPushSettingsFactory());
    result.register("HgMergeSettings", HgMergeSettings.class, new HgMergeSettingsFactory());
    GitLogRootSettings.register(result);
    result.register("HgCommitSettings", HgCommitSettings.class, new HgCommitSettingsFactory());
    result.registerLegacy("HgProjectSettings", projectSettingsFactory);
    result.ignore("FindObjectConfiguration");
    result.ignore("ProjectUiSettings");
    result.ignore("HgProjectUiSettings");
    result.ignore("FindObjectConfiguration");
    result.ignore("RebaseConfigurations");
    result.ignore("RebaseConfiguration");
    result.ignore("TextSettings");
    result.ignore("RemoveSettings");
    result.ignore("ViewFilter");
    return result;
  }

  /**
   * Writes the tree through super first, then the three settings objects under keys that readState
   * must match. Any object not created yet is passed as null.
   */
  @Override
  public void writeState(@NotNull StateWriter ctx)
    throws SettingsException
  {
    if (ctx == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    }
    super.writeState(ctx);
    ctx.writeObject("gitRootSettingsSet", gitRootSettingsSet);
    ctx.writeObject("hgRootSettingsSet", hgRootSettingsSet);
    ctx.writeObject("pushMultiRoot", pushMultiRootSettings);
  }

  @Override
  public void readState(@NotNull StateReader ctx)
    throws SettingsException
  {
    if (ctx == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    }
    super.readState(ctx);
    // The object stored under rootSettings is read first and passed as the second argument to the
    // gitRootSettingsSet read. Either value can leave the field null, which getGitRootSettingsSet
    // later replaces with a new set.
    gitRootSettingsSet = (RootSettingsSet) ctx.readObject("gitRootSettingsSet", (RootSettingsSet) ctx.readObject("rootSettings", null));
    hgRootSettingsSet = (HgRootSettingsSet) ctx.readObject("hgRootSettingsSet", null);
    pushMultiRootSettings = (PushSettings) ctx.readObject("pushMultiRoot", null);
  }
}
