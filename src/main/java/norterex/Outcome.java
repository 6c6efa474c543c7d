/*
 * Holds two values that are compared part by part with Equality.equal, hashed with Objects.hash
 * and printed as "(first, second)".
 */
package norterex;

/**
 * Two values, either of which may be null.
 */
public class Outcome<A, B> {

  private final A first;
  private final B second;

  public Outcome(A first, B second) {
    this.first = first;
    this.second = second;
  }

  public A getFirst() {
    return first;
  }

  public B getSecond() {
    return second;
  }

  @Override
  public boolean equals(Object obj) {
    // The raw instanceof check lets two Outcomes with equal parts match whatever their type
    // arguments are, and a subclass instance matches too.
    return obj instanceof Outcome && Equality.equal(first, ((Outcome) obj).first) && Equality.equal(second, ((Outcome) obj).second);
  }

  @Override
  public int hashCode() {
    return java.util.Objects.hash(first, second);
  }

  @Override
  public String toString() {
    return "(" + first + ", " + second + ")";
  }
}
