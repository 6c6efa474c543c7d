/*
 * Creates the application's data store, cache, history, session and service registry once, in the
 * constructor, and returns those same instances through both the provider and container
 * interfaces. Only the registry receives the configuration. The other four objects are built
 * without arguments and are shared for the life of this object.
 */
package norterex;

import org.jetbrains.annotations.NotNull;

public final class AppServices
        implements ServiceProvider, ServiceContainer {

    private final DataStore store;
    private final DataCache cache;
    private final HistoryModel history;
    private final SessionModel session;
    private final ServiceRegistry registry;

    public AppServices(@NotNull ServiceConfiguration configuration) {
        store = new DataStore();
        cache = new DataCache();
        history = new HistoryModel();
        registry = new ServiceRegistry(configuration);
        session = new SessionModel();
    }

    @NotNull
    @Override
    public DataStore getStore() {
        return store;
    }

    @NotNull
    @Override
    public DataCache getCache() {
        return cache;
    }

    @NotNull
    @Override
    public HistoryModel getHistory() {
        return history;
    }

    @NotNull
    @Override
    public SessionModel getSession() {
        return session;
    }

    @NotNull
    @Override
    public ServiceRegistry getRegistry() {
        return registry;
    }
}
