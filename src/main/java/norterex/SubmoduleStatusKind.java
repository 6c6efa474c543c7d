/*
 * Kinds of kept submodule status; unlike SubmoduleState, it has no NOT_A_DIRECTORY.
 */
package norterex;

public enum SubmoduleStatusKind {
  OK,
  SWITCHED,
  NOT_INITIALIZED,
  NO_HEAD,
  URL_MISMATCH,
  UNKNOWN
}
