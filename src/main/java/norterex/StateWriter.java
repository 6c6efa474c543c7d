package norterex;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Writes the values of one object. Null values are left out, so reading them gives the default.
 */
public interface StateWriter {

  void writeObject(String key, @Nullable Persistable value) throws SettingsException;

  void writeObjects(String key, List<? extends Persistable> values) throws SettingsException;

  void writeString(String key, @Nullable String value);

  void writeBoolean(String key, boolean value);

  void writeOptionalBoolean(String key, @Nullable Boolean value);

  void writeSet(String key, Collection<?> values);

  SettingsFormat getFormat();
}
