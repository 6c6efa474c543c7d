/*
 * Callback that receives the changes collected for one repository in a single batch.
 */
package norterex;

import java.util.Collection;

public interface ChangeHandler {
  void handleChanges(Repository directory, Collection/*<RepoChange>*/ changes);
}
