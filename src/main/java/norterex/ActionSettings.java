/*
 * Holds four nested settings objects and one flag, creating each object on its first get, and
 * saves and restores all five through the state writer and reader under fixed keys.
 */
package norterex;

/**
 * Settings of the actions: compare, conflict solving, opening files, and the text views' options.
 */
public final class ActionSettings implements Persistable, ActionSettingsView, RootActionSettings {

  /**
   * Each of these four may be null until its getter runs, and readState may set it back to null.
   */
  private BaseCompareSettings compareSettings;
  private ConflictSolverSettings conflictSolverSettings;
  private OpenSettings openSettings;
  private TextComponentSettings textComponentOptions;
  /**
   * Defaults to true both here and when readState finds no stored value.
   */
  private boolean logSettingsEnabled = true;

  public BaseCompareSettings getCompareSettings() {
    if (compareSettings == null) {
      compareSettings = new BaseCompareSettings();
    }
    return compareSettings;
  }

  public ConflictSolverSettings getConflictSolverSettings() {
    if (conflictSolverSettings == null) {
      conflictSolverSettings = new ConflictSolverSettings();
    }
    return conflictSolverSettings;
  }

  public OpenSettings getOpenSettings() {
    if (openSettings == null) {
      openSettings = OpenSettings.create();
    }
    return openSettings;
  }

  public TextComponentSettings getTextComponentOptions() {
    if (textComponentOptions == null) {
      textComponentOptions = new TextComponentSettings();
    }
    return textComponentOptions;
  }

  public boolean isLogSettingsEnabled() {
    return logSettingsEnabled;
  }

  @Override
  public void writeState(StateWriter writer) throws SettingsException {
    // Passes the raw fields rather than the getters, so an object never requested or read is
    // handed over as null instead of being created first.
    writer.writeObject("compare", compareSettings);
    writer.writeObject("conflictSolver", conflictSolverSettings);
    writer.writeObject("open", openSettings);
    writer.writeObject("textComponentOptions", textComponentOptions);
    writer.writeBoolean("logSettingsEnabled", logSettingsEnabled);
  }

  @Override
  public void readState(StateReader reader) throws SettingsException {
    // A missing key yields the null default, and the next getter call then creates a fresh object;
    // a stored object of another type makes the cast throw ClassCastException.
    compareSettings = (BaseCompareSettings) reader.readObject("compare", null);
    conflictSolverSettings = (ConflictSolverSettings) reader.readObject("conflictSolver", null);
    openSettings = (OpenSettings) reader.readObject("open", null);
    textComponentOptions = (TextComponentSettings) reader.readObject("textComponentOptions", null);
    logSettingsEnabled = reader.readBoolean("logSettingsEnabled", true);
  }
}
