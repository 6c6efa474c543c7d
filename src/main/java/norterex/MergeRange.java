package norterex;

/**
 * A difference between a merge view's documents: lines the second document adds, lines it lacks,
 * or lines it changed; a conflict when the other side changed the same lines too.
 */
public final class MergeRange extends DiffRange {

  private final boolean firstEmpty;
  private final boolean secondEmpty;
  private final boolean conflict;

  public MergeRange(TextDocument first, int firstStart, int firstEnd, TextDocument second, int secondStart, int secondEnd, boolean conflict) {
    super(first, firstStart, firstEnd, second, secondStart, secondEnd);
    this.firstEmpty = firstStart == firstEnd;
    this.secondEmpty = secondStart == secondEnd;
    this.conflict = conflict;
  }

  public boolean isConflict() {
    return conflict;
  }

  public boolean isAddition() {
    return firstEmpty && !secondEmpty;
  }

  public boolean isDeletion() {
    return secondEmpty && !firstEmpty;
  }

  public boolean isModification() {
    return !firstEmpty && !secondEmpty;
  }
}
