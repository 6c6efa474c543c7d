package norterex;

import org.jetbrains.annotations.Nullable;

/**
 * A piece of a line in an inner-line diff, with its kind and the piece of the other side it
 * corresponds to.
 */
public final class DiffToken {

  private final LineDiffKind kind;
  private final String text;
  private DiffToken partner;

  public DiffToken(LineDiffKind kind, String text) {
    this.kind = kind;
    this.text = text;
  }

  public Object getKind() {
    return kind;
  }

  public String getText() {
    return text;
  }

  @Nullable
  public DiffToken getPartner() {
    return partner;
  }

  /**
   * Makes the two tokens each other's partner.
   */
  public static void pair(DiffToken left, DiffToken right) {
    left.partner = right;
    right.partner = left;
  }
}
