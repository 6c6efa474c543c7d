package norterex;

import org.jetbrains.annotations.Nullable;

/**
 * What a compare shows: a file source, or a pair of refs with a range and an optional revision.
 */
public interface CompareSource {

  @Nullable
  FileSource getFirst();

  @Nullable
  RevisionRef getFirstRef();

  @Nullable
  RevisionRef getSecondRef();

  @Nullable
  RevisionRange getRange();

  @Nullable
  Long getRevision();
}
