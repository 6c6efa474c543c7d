package norterex;

/**
 * Hands out the RootSettingsSet through its single getter.
 */
public interface RootSettingsSetProvider {

  RootSettingsSet getRootSettingsSet();
}
