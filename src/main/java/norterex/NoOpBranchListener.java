/*
 * Implements BranchListener with methods that only check their arguments for null. Events are
 * ignored, decorate leaves the lines unchanged, and filter returns an empty list whatever it is
 * given. BranchListener.DEFAULT holds an instance of this class.
 */
package norterex;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

final class NoOpBranchListener implements BranchListener {

  @Override
  public void onEvent(@NotNull ModelEvent modelEvent) {
    // A null event throws IllegalArgumentException naming parameter 0; otherwise the event is
    // dropped.
    if (modelEvent == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    }
  }

  @Override
  @NotNull
  public List filter(@NotNull List branches, @NotNull Set visibility, @NotNull BranchMatcher matcher) {
    if (branches == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    } else if (visibility == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
    } else if (matcher == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "2"));
    } else {
      // Collections.emptyList is shared and immutable, so adding to the result throws
      // UnsupportedOperationException. The result never contains any of the given branches.
      List result = Collections.emptyList();
      if (result == null) {
        throw new IllegalStateException(String.format("@NotNull method must not return null"));
      } else {
        return result;
      }
    }
  }

  @Override
  public void decorate(@NotNull List branches, @NotNull BranchesView view) {
    // Only validates its arguments; the lines and view are not touched.
    if (branches == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    } else if (view == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
    }
  }
}
