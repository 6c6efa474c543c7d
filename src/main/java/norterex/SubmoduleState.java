/*
 * Outcomes a submodule check can report, including NOT_A_DIRECTORY and UNKNOWN.
 */
package norterex;

public enum SubmoduleState {
  OK,
  SWITCHED,
  NOT_A_DIRECTORY,
  NOT_INITIALIZED,
  NO_HEAD,
  URL_MISMATCH,
  UNKNOWN
}
