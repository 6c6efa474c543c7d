package norterex;

/**
 * Exposes the store, cache, history model and session model through getters.
 */
public interface ServiceProvider {

  DataStore getStore();

  DataCache getCache();

  HistoryModel getHistory();

  SessionModel getSession();
}
