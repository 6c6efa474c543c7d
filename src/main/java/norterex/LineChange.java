/*
 * Holds one parsed diff line, made of its change type and the text after the prefix character. Two
 * lines are equal when both the text and the type match.
 */
package norterex;

import org.jetbrains.annotations.NotNull;

public final class LineChange {

  private final LineChangeType type;
  private final String text;

  LineChange(@NotNull LineChangeType changeType, @NotNull String text) {
    this.type = changeType;
    this.text = text;
  }

  /**
   * Returns the remaining line content without the initial symbol '+', '-' or ' '.
   */
  public String getText() {
    return text;
  }

  /**
   * An EQUAL line is neither added nor removed, which is why parseChunks counts it on both sides.
   */
  public boolean isAdded() {
    return !type.isNotAdded();
  }

  public boolean isRemoved() {
    return !type.isNotRemoved();
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null || obj.getClass() != getClass()) {
      return false;
    }
    LineChange other = (LineChange) obj;
    return Equality.equal(text, other.text) && type == other.type;
  }

}
