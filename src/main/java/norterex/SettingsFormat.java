package norterex;

/**
 * How a settings file protects secrets and where it reports elements it cannot read.
 */
public interface SettingsFormat {

  String encrypt(String plain) throws SettingsException;

  String decrypt(String stored) throws SettingsException;

  void reportProblem(String problem);
}
