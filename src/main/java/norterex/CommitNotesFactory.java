/*
 * Supplies a new, empty CommitNotes on each call, for the CommitNotes element.
 */
package norterex;

final class CommitNotesFactory implements PersistableFactory {

  @Override
  public Persistable create() {
    return new CommitNotes();
  }

}
