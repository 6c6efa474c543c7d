package norterex;

/**
 * A set or unset attribute value; an unspecified one is null.
 */
public enum Tristate {
  TRUE,
  FALSE
}
