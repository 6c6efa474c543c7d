/*
 * Iterates over DiffTokens and gives each one with its partner as a two-element array. next
 * returns the same array as nextPair, and remove is not supported.
 */
package norterex;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

final class LinesIterator implements Iterator {

  private final Iterator iterator;

  public LinesIterator(@NotNull Iterable base) {
    this.iterator = base.iterator();
  }

  @Override
  public boolean hasNext() {
    return iterator.hasNext();
  }

  public DiffToken[] nextPair() {
    // Each element must be a DiffToken, otherwise this cast throws.
    DiffToken next = (DiffToken) iterator.next();
    return new DiffToken[] { next, next.getPartner() };
  }

  @Override
  public void remove() {
    throw new UnsupportedOperationException();
  }

  @Override
  public Object next() {
    return nextPair();
  }

}
