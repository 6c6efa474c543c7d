package norterex;

/**
 * Supplies the key that secrets in the preferences file are encrypted with.
 */
public interface KeySource {

  byte[] getKey();
}
