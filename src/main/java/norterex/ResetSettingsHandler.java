package norterex;

import org.jetbrains.annotations.NotNull;

/**
 * A Persistable whose writeState and readState do nothing, so it keeps no settings from a
 * ResetSettings element and writes none back.
 */
class ResetSettingsHandler implements Persistable {

  final ResetSettingsFactory factory;

  ResetSettingsHandler(ResetSettingsFactory factory) {
    this.factory = factory;
  }

  @Override
  public void writeState(@NotNull StateWriter ctx) {
  }

  @Override
  public void readState(@NotNull StateReader ctx) {
  }

}
