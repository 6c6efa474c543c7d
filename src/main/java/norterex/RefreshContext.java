/*
 * Holds the repository, settings and flags that one status refresh needs. The constructor reads
 * the index once and builds the head from it, so both reflect the index at construction time;
 * later getters return those same objects.
 */
package norterex;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RefreshContext {

    /**
     * Read once at class load; later changes to the setting do not reach this field.
     */
    private static final boolean inspectEol =  ConfigValues.getBoolean("refresh.inspectEol", AppEnvironment.getDefaultFlag());

    private final FileNames repository;
    private final GitSettings config;
    private final boolean useIndex;
    private final boolean checkEol;
    private final StatusFactory statusFactory;
    private final @Nullable RepositoryHead head;
    private final @Nullable IndexStatus index;

    public RefreshContext(@NotNull FileNames repository, @NotNull GitSettings config) {
        this(repository, config, true, RefreshContext.inspectEol);
    }

    public RefreshContext(@NotNull FileNames repository, @NotNull GitSettings config, boolean useIndex, boolean checkEol) {
        this.repository = repository;
        this.config = config;
        this.useIndex = useIndex;
        this.checkEol = checkEol;
        this.statusFactory = new DefaultStatusFactory(GitSettings.getEnvironment(config));
        this.index = repository.getIndex(true);
        // Without an index there is no head, and getHead then returns null.
        this.head = index!=null ? RepositoryHead.create(repository, index) : null;
    }

    @NotNull
    public StatusFactory getStatusFactory() {
        return statusFactory;
    }

    @NotNull
    public FileNames getRepository() {
        // Validation runs on every call, not just once at construction.
        repository.validate();
        return repository;
    }

    @NotNull
    public FileSystemInfo getFileSystem() {
        return config.getFileSystem();
    }

    @NotNull
    public GitSettings getConfig() {
        return config;
    }

    @NotNull
    public RepositoryHead getHead() {
        return head;
    }

    public boolean isUseIndex() {
        return useIndex;
    }

    public boolean isCheckEol() {
        return checkEol;
    }

    public boolean isVersionSupported() {
        // With no version configured the check passes; a configured version that is null or older
        // than the threshold fails it.
        if (!config.hasVersion()) return true;
        String version = config.getVersion();
        return version != null && !Versions.isOlderThan(version, "1.7.2");
    }

    @Nullable
    public IndexStatus getIndex() {
        return index;
    }

}
