package norterex;

/**
 * An entry of a file list with its states.
 */
public interface ListEntry {

  WorkTreeState getWorkTreeState();

  IndexState getIndexState();

  ConflictState getConflictState();
}
