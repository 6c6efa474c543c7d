package norterex;

/**
 * An object that the XML settings files store. Each registered type writes and reads its own
 * values; one without values writes nothing.
 */
public interface Persistable {

  default void writeState(StateWriter writer) throws SettingsException {
  }

  default void readState(StateReader reader) throws SettingsException {
  }
}
