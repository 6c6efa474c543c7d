package norterex;

/**
 * Measures the colored width of a token on each side, in characters; null where the token has no
 * text on that side.
 */
public class Swatch {

  public Integer getLeftWidth(DiffToken token) {
    return ((LineDiffKind) token.getKind()).isAdded() ? null : token.getText().length();
  }

  public Integer getRightWidth(DiffToken token) {
    if (((LineDiffKind) token.getKind()).isRemoved()) {
      return null;
    }
    return token.getPartner() != null ? token.getPartner().getText().length() : token.getText().length();
  }
}
