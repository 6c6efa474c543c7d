package norterex;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Reads the values of one object; a value that is not stored gives the default passed in.
 */
public interface StateReader {

  @Nullable
  Persistable readObject(String key, @Nullable Persistable defaultValue) throws SettingsException;

  /**
   * Adds the stored objects to target.
   */
  void readObjects(String key, List target) throws SettingsException;

  @Nullable
  String readString(String key, @Nullable String defaultValue);

  boolean readBoolean(String key, boolean defaultValue);

  @Nullable
  Boolean readOptionalBoolean(String key, @Nullable Boolean defaultValue);

  /**
   * Adds the stored strings to target.
   */
  void readSet(String key, Collection target);

  SettingsFormat getFormat();
}
