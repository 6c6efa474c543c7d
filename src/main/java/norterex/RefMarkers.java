package norterex;

public final class RefMarkers {

  /**
   * Written in front of a signed row.
   */
  public static final String ACTIVE = "\u2713 ";

  private RefMarkers() {
  }
}
