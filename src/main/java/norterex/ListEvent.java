package norterex;

/**
 * What the user asks a list editor to do.
 */
public enum ListEvent {
  ADD,
  EDIT,
  REMOVE
}
