/*
 * Holds a pair of half-open line ranges, one in each of two documents, and answers questions about
 * them by document identity.
 */
package norterex;

/**
 * Lines of two documents that differ: from a start up to an end line in each.
 */
public class DiffRange {

  private final TextDocument first;
  private final int firstStart;
  private final int firstEnd;
  private final TextDocument second;
  private final int secondStart;
  private final int secondEnd;

  public DiffRange(TextDocument first, int firstStart, int firstEnd, TextDocument second, int secondStart, int secondEnd) {
    this.first = first;
    this.firstStart = firstStart;
    this.firstEnd = firstEnd;
    this.second = second;
    this.secondStart = secondStart;
    this.secondEnd = secondEnd;
  }

  /**
   * Documents are compared by reference, and any document that is not first gets the second range,
   * even one outside the pair.
   */
  public int getStart(TextDocument document) {
    return document == first ? firstStart : secondStart;
  }

  public int getEnd(TextDocument document) {
    return document == first ? firstEnd : secondEnd;
  }

  public boolean contains(TextDocument document, int line) {
    return getStart(document) <= line && line < getEnd(document);
  }
}
