package norterex;

/**
 * How an entry was modified; the lower-case names are those git's status uses.
 */
public enum Modification {
  unchanged,
  modified,
  added,
  deleted
}
