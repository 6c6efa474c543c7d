/*
 * Cancel monitor that can also look up a name for a path, or return null.
 */
package norterex;

import org.jetbrains.annotations.Nullable;

public interface PathMapper extends CancelMonitor {

    @Nullable
    String lookupName(RepoPath path);

}
