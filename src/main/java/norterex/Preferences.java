/*
 * Holds the application's global settings as a tree of sub-settings objects and persists them to
 * one XML file. open builds an ElementRegistry that maps element names to classes and factories,
 * deserializes the file through it, and keeps a fresh instance when the file is missing or
 * corrupt; spell-check initialization then runs in every case. readState and writeState fix the
 * key names used in the file, and save writes the tree back through the same registry and codec.
 * Most getters create a default object on first use, so callers get a non-null value even for
 * settings the file did not contain.
 */
package norterex;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Preferences
        implements GlobalSettings, Persistable, SettingsProvider {

    private static final AppLogger LOG = Logs.getLogger("norterex.preferences");

    /**
     * Destination for save; open reads from the same file.
     */
    private final File file;
    /**
     * Registry built by createRegistry. It is used both to deserialize in open and to serialize in
     * save, so every class written into the tree must be registered in it.
     */
    private final ElementRegistry storage;
    private final SettingsFormat codec;
    /**
     * Creates, reads and writes the proxy password in readState and writeState, and supplies an
     * empty password when none was read.
     */
    private final PasswordStore keyProvider;
    /**
     * Locked on itself in readState and writeState. getTempDirs returns this same set, not a copy.
     */
    private final Set tempDirs;

    private boolean askForMasterPasswordOnStartup;
    private String lastUsedVersion;
    private ActionSettings actionSettings;

    private GitLogSettings logSettings;
    private ComparePreviewSettings comparePreviewSettings;
    private DateFormatSettings dateFormatSettings;
    private CompareSettings defaultViewSettings;
    private GitSettings gitSettings;
    private com.syntevo.dvcs.transport.ssh.SshSettings sshSettings;
    private HgSettings hgSettings;
    private GlobalProjectSettings projectSettings;
    private TextComponentSettings globalTextComponentSettings;
    private ListSettings listSettings;
    private PathSettings pathSettings;
    private UiSettings uiSettings;
    private VcsRecords vcsRecords;
    private UpdateCheckSettings updateCheck;
    private ProxySettings proxySettings;
    private EncryptedPassword proxyPassword;
    private Boolean warnForMissingMasterPassword;
    /**
     * Three states: null means no value was read or set, which isSendStacktracesUnset reports.
     * writeOptionalBoolean keeps null separate from false in the file.
     */
    private Boolean sendStacktraces2;
    private boolean sendStacktracesBeta;
    private String machineId;
    private SpellCheckSettings spellCheckSettings;

    @Override
    public void setSendStacktraces2(boolean send) {
        sendStacktraces2 = send;
    }

    /**
     * Lazily creates the action settings. getCompareSettings, getConflictSolverSettings,
     * getOpenSettings, the view methods, the accessor and the log-settings check in readState all
     * go through this getter, so none of them sees null.
     */
    @NotNull
    public ActionSettings getActionSettings() {
        if (actionSettings == null) {
            actionSettings = new ActionSettings();
        }
        return actionSettings;
    }

    @NotNull
    @Override
    public GitLogSettings getLogSettings() {
        // Same lazy pattern as the other getters: a field that readState left null because its
        // element was absent becomes a default object on the first call.
        if (logSettings == null) {
            logSettings = new GitLogSettings();
        }
        return logSettings;
    }

    @NotNull
    @Override
    public DateFormatSettings getDateFormatSettings() {
        if (dateFormatSettings == null) {
            dateFormatSettings = new DateFormatSettings();
        }
        return dateFormatSettings;
    }

    @NotNull
    @Override
    public CompareSettings getDefaultViewSettings() {
        if (defaultViewSettings == null) {
            defaultViewSettings = new CompareSettings();
        }
        return defaultViewSettings;
    }

    @NotNull
    @Override
    public GitSettings getGitSettings() {
        if (gitSettings == null) {
            gitSettings = new GitSettings();
        }
        return gitSettings;
    }

    @NotNull
    public HgSettings getHgSettings() {
        if (hgSettings == null) {
            hgSettings = new HgSettings();
        }
        return hgSettings;
    }

    @NotNull
    @Override
    public com.syntevo.dvcs.transport.ssh.SshSettings getSshSettings() {
        if (sshSettings == null) {
            sshSettings = new com.syntevo.dvcs.transport.ssh.SshSettings();
        }
        return sshSettings;
    }

    @NotNull
    public GlobalProjectSettings getProjectSettings() {
        if (projectSettings == null) {
            projectSettings = new GlobalProjectSettings();
        }
        return projectSettings;
    }

    @NotNull
    @Override
    public TextComponentSettings getGlobalTextComponentSettings() {
        if (globalTextComponentSettings == null) {
            globalTextComponentSettings = new TextComponentSettings();
        }
        return globalTextComponentSettings;
    }

    @NotNull
    public ListSettings getListSettings() {
        if (listSettings == null) {
            listSettings = new ListSettings();
        }
        return listSettings;
    }

    @NotNull
    public PathSettings getPathSettings() {
        if (pathSettings == null) {
            pathSettings = new PathSettings();
        }
        return pathSettings;
    }

    @NotNull
    @Override
    public ComparePreviewSettings getComparePreviewSettings() {
        if (comparePreviewSettings == null) {
            comparePreviewSettings = new ComparePreviewSettings();
        }
        return comparePreviewSettings;
    }

    @NotNull
    public VcsRecords getVcsRecords() {
        if (vcsRecords == null) {
            vcsRecords = new VcsRecords();
        }
        return vcsRecords;
    }

    @NotNull
    public UpdateCheckSettings getUpdateCheck() {
        if (updateCheck == null) {
            updateCheck = new UpdateCheckSettings();
        }
        return updateCheck;
    }

    @NotNull
    @Override
    public ProxySettings getProxySettings() {
        if (proxySettings == null) {
            proxySettings = new ProxySettings();
        }
        return proxySettings;
    }

    @NotNull
    @Override
    public BaseCompareSettings getCompareSettings() {
        // These three settings have no field of their own. They live inside ActionSettings and are
        // persisted with it under the "actions" key.
        return getActionSettings().getCompareSettings();
    }

    @NotNull
    @Override
    public ConflictSolverSettings getConflictSolverSettings() {
        return getActionSettings().getConflictSolverSettings();
    }

    @NotNull
    @Override
    public OpenSettings getOpenSettings() {
        return getActionSettings().getOpenSettings();
    }

    @NotNull
    @Override
    public EncryptedPassword getProxyPassword() {
        // Created through keyProvider.createEmpty when none was read. writeState goes through this
        // getter, so the proxyPassword entry is written even when no password was ever set.
        if (proxyPassword == null) {
            proxyPassword = keyProvider.createEmpty();
        }
        return proxyPassword;
    }

    @NotNull
    public UiSettings getUiSettings() {
        if (uiSettings == null) {
            uiSettings = new UiSettings();
        }
        return uiSettings;
    }

    @NotNull
    @Override
    public ExtendedSettingsAccessor getSettingsAccessor2() {
        // Returns a new accessor on each call. The accessor keeps only this Preferences and reads
        // values when asked, so it reflects changes made after it was created.
        return new PreferencesAccessor(this);
    }

    @Override
    public boolean shouldSendStacktraces() {
        // Reporting is on when the user chose true explicitly, or when this is a preview build and
        // the beta flag is set. Example: sendStacktraces2 = FALSE, preview build, beta = true
        // gives true. sendStacktraces2 = null on a release build gives false.
        return Boolean.TRUE.equals(sendStacktraces2) || (AppInfo.getInstance().isPreviewBuild() && sendStacktracesBeta);
    }

    @Override
    public String getMachineId() {
        if (machineId == null) {
            // Generated once as the hex form of a random long reduced modulo 4294967295, then
            // kept. writeState persists it and readState restores it, so the same id survives
            // restarts.
            machineId = Long.toHexString(Math.abs(new Random().nextLong()) % 4294967295L);
        }
        return machineId;
    }

    public SpellCheckSettings getSpellCheckSettings() {
        if (spellCheckSettings == null) {
            spellCheckSettings = new SpellCheckSettings();
        }
        return spellCheckSettings;
    }

    /**
     * Returns the live set that readState and writeState lock on.
     */
    public Set getTempDirs() {
        return tempDirs;
    }

    /**
     * May return null when the file held no value and the setter was never called.
     */
    public Boolean getWarnForMissingMasterPassword() {
        return warnForMissingMasterPassword;
    }

    public void setWarnForMissingMasterPassword(boolean warnForMissingMasterPassword) {
        this.warnForMissingMasterPassword = warnForMissingMasterPassword;
    }

    /**
     * Serializes the tree under the root element name "Preferences" and writes it to the file as
     * UTF-8. A SettingsException goes to Checks.fail; an IOException from writing propagates to
     * the caller.
     */
    public void save()
            throws IOException {
        try {
            XmlPersistence.writeDocument(XmlPersistence.serialize(this, "Preferences", storage, codec), file, "UTF-8");
        } catch (SettingsException e) {
            Checks.fail(e);
        }
    }

    public Persistable toPersistable() {
        return this;
    }

    /**
     * True only when neither the file nor setSendStacktraces2 supplied a value.
     */
    public boolean isSendStacktracesUnset() {
        return sendStacktraces2 == null;
    }

    public boolean isAskForMasterPasswordOnStartup() {
        return askForMasterPasswordOnStartup;
    }

    public void setAskForMasterPasswordOnStartup(boolean askForMasterPasswordOnStartup) {
        this.askForMasterPasswordOnStartup = askForMasterPasswordOnStartup;
    }

    public boolean isSendStacktracesBeta() {
        return sendStacktracesBeta;
    }

    public void setSendStacktracesBeta(boolean sendStacktracesBeta) {
        this.sendStacktracesBeta = sendStacktracesBeta;
    }

    @NotNull
    public String getLastUsedVersion() {
        // Gives "" when no version was read. The field holds the version found in the file,
        // whereas writeState always stores the running application's version.
        return Html.nullToEmpty(lastUsedVersion);
    }

    @NotNull
    public PreferencesStorage createStorage() {
        // The returned storage shares this instance's registry and codec.
        return new PreferencesStorage(this, storage, codec);
    }


    public static Preferences open(@NotNull File file,
                                   @NotNull KeySource keyStream,
                                   @Nullable DictionarySource spellCheckStream,
                                   @NotNull PasswordStore keyProvider,
                                   @NotNull Set tempDirs) {
        // The codec comes from keyStream and is shared by the registry, the fallback instance and
        // every later save.
        SettingsFormat codec = SettingsFormats.create(keyStream);

        ElementRegistry registry = createRegistry(file, codec, keyProvider);

        // Fallback instance with every sub-setting null. It is what open returns when reading
        // fails, so the application starts with defaults.
        Preferences preferences = new Preferences(file, registry, codec, keyProvider);
        try {
            // On success, this replaces the fallback with the deserialized root object, cast to
            // Preferences.
            preferences = (Preferences) XmlPersistence
                    .deserialize(XmlPersistence.readDocument(file), registry, codec, ReadOptions.defaults());

        } catch (SettingsException | MalformedSettingsException e) {
            // Corrupt content is reported together with the caller's tempDirs, and a missing file
            // is reported separately; in both cases the fallback instance is kept.
            SettingsErrors.reportCorrupt(e, file, LOG, tempDirs);

        } catch (FileNotFoundException e) {
            SettingsErrors.reportMissing(e, file, LOG);
        }
        // Runs on every path, so the spell-check settings are initialized whether or not the file
        // was read.
        preferences.initSpellCheck(spellCheckStream);
        return preferences;
    }

    /**
     * Every sub-setting starts null until readState or a getter fills it. tempDirs starts empty
     * and is later handed to readSet in readState.
     */
    Preferences(@NotNull File file, @NotNull ElementRegistry storage, @NotNull SettingsFormat codec, @NotNull PasswordStore keyProvider) {
        tempDirs = new HashSet();
        this.file = file;
        this.storage = storage;
        this.codec = codec;
        this.keyProvider = keyProvider;
    }

    /**
     * Replaces missing or default spell-check settings with SpellCheckSettings.createDefault built
     * from the stream. Whichever settings remain are then initialized with the same stream, which
     * may be null.
     */
    private void initSpellCheck(@Nullable DictionarySource spellCheckStream) {
        if (spellCheckSettings == null || spellCheckSettings.isDefault()) {
            spellCheckSettings = SpellCheckSettings.createDefault(spellCheckStream);
        }
        spellCheckSettings.initialize(spellCheckStream);
    }

    /**
     * The root "Preferences" element uses a FileBasedFactory given the same file, registry, codec
     * and keyProvider that open uses. Several settings classes register their own elements through
     * their static registerSettings methods.
     */
    private static ElementRegistry createRegistry(@NotNull File file,
                                                 @NotNull SettingsFormat codec,
                                                 @NotNull PasswordStore keyProvider) {
        ElementRegistry registry = new ElementRegistry();
        UpdateCheckSettings.registerSettings(registry);
        ProxySettings.registerSettings(registry);
        SpellCheckSettings.registerSettings(registry);

        registry.register("Preferences", Preferences.class, new FileBasedFactory(file, registry, codec, keyProvider));
        registry.register("ActionSettings", ActionSettings.class, new ActionSettingsFactory());
        registry.register("GitLogSettings", GitLogSettings.class, new GitLogSettingsFactory());
        registry.register("CleanupSettings", CleanupSettings.class, new CleanupSettingsFactory());
        registry.register("CommitSettings", CommitSettings.class, new CommitSettingsFactory());
        registry.register("StashSettings", StashSettings.class, new StashSettingsFactory());
        registry.register("ComparePreviewSettings", ComparePreviewSettings.class, new ComparePreviewSettingsFactory());
        registry.register("GitSettings", GitSettings.class, new GitSettingsFactory());
        registry.register("OpenSettings", OpenSettings.class, new AppSettingsFactory());
        registry.register("PathSettings", PathSettings.class, new PathSettingsFactory());
        registry.register("GlobalProjectSettings", GlobalProjectSettings.class, new GlobalProjectSettingsFactory());
        registry.register("UiSettings", UiSettings.class, new UiSettingsFactory());
        registry.register("L", ListSettings.class, new ListSettingsFactory());
        registry.register("CompareSettings", CompareToolSettings.class, new CompareToolSettingsFactory());
        BaseCompareSettings.registerSettings(registry);
        MiscSettings.registerSettings(registry);
        TextComponentSettings.registerSettings(registry);
        CompareSettings.registerSettings(registry);
        registry.register("ConflictSolverSettings", ConflictSolverSettings.class, new ConflictSolverSettingsFactory());
        registry.register("ConflictSolver", ConflictSolver.class, new ConflictSolverFactory());
        DateFormatSettings.registerSettings(registry);
        registry.register("DirectoryCommand", DirectoryCommand.class, new DirectoryCommandFactory());
        registry.register("SshSettings", com.syntevo.dvcs.transport.ssh.SshSettings.class, new SshTransportFactory());

        registry.register("ConfigDefaults", ConfigDefaults.class, new ConfigDefaultsFactory());
        // Registered with a factory but no class, unlike the register calls around it.
        registry.registerLegacy("ProjectDefaultSettings", new ProjectDefaultSettingsFactory());
        registry.register("VcsRecords", VcsRecords.class, new VcsRecordsFactory());

        registry.register("HgSettings", HgSettings.class, new HgSettingsFactory());

        // These names are passed to ignore and get neither a class nor a factory.
        registry.ignore("Bounds");
        registry.ignore("QColumnSettings");
        registry.ignore("ColumnWidth");
        registry.ignore("DockingLayout");
        registry.ignore("DockingLayouts");
        registry.ignore("GithubSettings");
        registry.ignore("LargeTreeUiSettings");
        registry.ignore("LicenseSupportSettings");
        registry.ignore("LogSettings");
        registry.ignore("MergeFrameSettings");
        registry.ignore("PullSettings");
        registry.ignore("PushSettings");
        registry.ignore("QuickStashSettings");
        registry.ignore("RebaseSettings");
        registry.ignore("RefreshSettings");
        registry.ignore("TableColumnSortOrder");
        registry.ignore("TableColumnWidth");
        registry.ignore("TableUiSettings");
        registry.ignore("WindowBounds");

        return registry;
    }

    /**
     * The git, hg, ssh, proxy and proxy-password entries are written through their getters, so
     * they appear even when never used. The other sub-settings are written straight from their
     * fields and may be null.
     */
    @Override
    public void writeState(@NotNull StateWriter stateObject)
            throws SettingsException {
        stateObject.writeObject("actions", actionSettings);
        stateObject.writeObject("logSettings", logSettings);
        stateObject.writeObject("comparePreviewSettings", comparePreviewSettings);
        stateObject.writeObject("dateFormat", dateFormatSettings);
        stateObject.writeObject("defaultViewSettings", defaultViewSettings);
        stateObject.writeObject("git", getGitSettings());
        stateObject.writeObject("hg", getHgSettings());
        stateObject.writeObject("ssh", getSshSettings());
        stateObject.writeObject("globalTextComponentSettings", globalTextComponentSettings);
        stateObject.writeObject("listx", listSettings);
        stateObject.writeObject("pathSettings", pathSettings);
        stateObject.writeObject("project", projectSettings);
        stateObject.writeObject("uiSettings", uiSettings);
        stateObject.writeObject("vcsRecords", vcsRecords);
        stateObject.writeObject("updateCheck", updateCheck);
        stateObject.writeObject("proxy", getProxySettings());
        keyProvider.write(stateObject, "proxyPassword", getProxyPassword());
        stateObject.writeObject("spellCheck", spellCheckSettings);
        stateObject.writeOptionalBoolean("warnForMissingMasterPassword", warnForMissingMasterPassword);
        stateObject.writeBoolean("askForMasterPasswordOnStartup", askForMasterPasswordOnStartup);
        stateObject.writeOptionalBoolean("sendStacktraces2", sendStacktraces2);
        stateObject.writeBoolean("sendStacktracesBeta", sendStacktracesBeta);
        stateObject.writeString("machineId", machineId);
        // Stores the running application's version, not the lastUsedVersion that was read from the
        // file.
        stateObject.writeString("lastUsedVersion", AppInfo.getInstance().getVersion());
        // Locked on the set itself, the same monitor readState uses.
        synchronized (tempDirs) {
            stateObject.writeSet("tempDirs", tempDirs);
        }
    }

    @Override
    public void readState(@NotNull StateReader stateObject)
            throws SettingsException {
        actionSettings = (ActionSettings) stateObject.readObject("actions", null);
        logSettings = (GitLogSettings) stateObject.readObject("logSettings", null);
        // "actions" is read first because this check needs it. If it is absent, getActionSettings
        // creates defaults, and the log settings are then disabled unless those defaults report
        // them as enabled.
        if (logSettings != null && !getActionSettings().isLogSettingsEnabled()) {
            logSettings.setEnabled(false);
        }
        comparePreviewSettings = (ComparePreviewSettings) stateObject.readObject("comparePreviewSettings", null);
        dateFormatSettings = (DateFormatSettings) stateObject.readObject("dateFormat", null);
        defaultViewSettings = (CompareSettings) stateObject.readObject("defaultViewSettings", null);
        gitSettings = (GitSettings) stateObject.readObject("git", null);
        hgSettings = (HgSettings) stateObject.readObject("hg", null);
        sshSettings = (com.syntevo.dvcs.transport.ssh.SshSettings) stateObject.readObject("ssh", null);
        // When there is no "ssh" element but git settings exist, this builds ssh settings from the
        // ssh options held by the git settings.
        if (sshSettings == null && gitSettings != null) {
            sshSettings = new com.syntevo.dvcs.transport.ssh.SshSettings();
            sshSettings.setSshOptions(gitSettings.getSshOptions());
        }
        globalTextComponentSettings = (TextComponentSettings) stateObject.readObject("globalTextComponentSettings", null);
        listSettings = (ListSettings) stateObject.readObject("listx", null);
        pathSettings = (PathSettings) stateObject.readObject("pathSettings", null);
        projectSettings = (GlobalProjectSettings) stateObject.readObject("project", null);
        uiSettings = (UiSettings) stateObject.readObject("uiSettings", null);
        vcsRecords = (VcsRecords) stateObject.readObject("vcsRecords", null);
        updateCheck = (UpdateCheckSettings) stateObject.readObject("updateCheck", null);
        proxySettings = (ProxySettings) stateObject.readObject("proxy", null);
        proxyPassword = keyProvider.read(stateObject, "proxyPassword");
        // These reads pass the current field value as the default, so a missing key keeps what the
        // instance already held. sendStacktraces2 and sendStacktracesBeta are different: they
        // reset to null and false.
        spellCheckSettings = (SpellCheckSettings) stateObject.readObject("spellCheck", spellCheckSettings);
        warnForMissingMasterPassword = stateObject.readOptionalBoolean("warnForMissingMasterPassword", warnForMissingMasterPassword);
        askForMasterPasswordOnStartup = stateObject.readBoolean("askForMasterPasswordOnStartup", askForMasterPasswordOnStartup);
        sendStacktraces2 = stateObject.readOptionalBoolean("sendStacktraces2", null);
        sendStacktracesBeta = stateObject.readBoolean("sendStacktracesBeta", false);
        machineId = stateObject.readString("machineId", machineId);
        lastUsedVersion = stateObject.readString("lastUsedVersion", null);
        synchronized (tempDirs) {
            stateObject.readSet("tempDirs", tempDirs);
        }
    }

    @NotNull
    @Override
    public UiSettingsView asUiSettings() {
        // The view and root-settings methods return the lazily created objects, typed as their
        // narrower interfaces.
        return getUiSettings();
    }

    @NotNull
    @Override
    public VcsRecordsView getVcsRecordsView() {
        return getVcsRecords();
    }

    @NotNull
    @Override
    public PathSettingsView getPathSettingsView() {
        return getPathSettings();
    }

    @NotNull
    @Override
    public ProjectSettingsView getProjectSettingsView() {
        return getProjectSettings();
    }

    @NotNull
    @Override
    public ActionSettingsView getActionSettingsView() {
        return getActionSettings();
    }

    @NotNull
    @Override
    public SettingsAccessor getSettingsAccessor() {
        return getSettingsAccessor2();
    }

    @NotNull
    @Override
    public RootActionSettings getRootActionSettings() {
        return getActionSettings();
    }
}
