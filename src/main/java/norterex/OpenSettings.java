/*
 * Persistable with no values, created only through its create factory method.
 */
package norterex;

public final class OpenSettings implements Persistable {

  private OpenSettings() {
  }

  public static OpenSettings create() {
    return new OpenSettings();
  }
}
