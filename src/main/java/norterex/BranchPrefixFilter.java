package norterex;

/**
 * Shows only the branches below a prefix, which the cell then leaves out.
 */
public final class BranchPrefixFilter {

  private final String prefix;

  public BranchPrefixFilter(String prefix) {
    this.prefix = prefix;
  }

  public String getPrefix() {
    return prefix;
  }
}
