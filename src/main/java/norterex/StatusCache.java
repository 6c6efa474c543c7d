package norterex;

import java.util.List;

/**
 * The file records and directory states found for one scope of a repository.
 */
public final class StatusCache {

  private final PathScope scope;
  private final List<FileStatusEntry> records;
  private final List<DirectoryStatusEntry> states;

  public StatusCache(PathScope scope, List<FileStatusEntry> records, List<DirectoryStatusEntry> states) {
    this.scope = scope;
    this.records = records;
    this.states = states;
  }

  public PathScope getScope() {
    return scope;
  }

  /**
   * Hands the visitor every record and state inside the given scope, records first.
   */
  public void accept(PathScope visited, StatusVisitor visitor) {
    for (FileStatusEntry record : records) {
      if (visited.contains(record.getPath(), true)) {
        visitor.visitRecord(record);
      }
    }
    for (DirectoryStatusEntry state : states) {
      if (visited.contains(state.getPath(), true)) {
        visitor.visitState(state);
      }
    }
  }
}
