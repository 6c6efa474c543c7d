/*
 * Holds an immutable description of what to compare. It is either one file source on the first
 * side, one file source on the second side, or a pair of revision refs with a range and an
 * optional revision. The constructor is private, so specs come only from the static factories.
 * Each factory fills one kind of input and leaves the other fields null. Callers read the stored
 * values back through the CompareSource getters, and a field is null when the factory used does
 * not set it.
 */
package norterex;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CompareSpec implements CompareSource {

  /**
   * Wraps the file with FileSource.of and puts it on the first side only.
   */
  @NotNull
  public static CompareSpec fromFile(@NotNull File file) {
    if (file == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    } else {
      return new CompareSpec(FileSource.of(file), null, null, null, null, null);
    }
  }

  @NotNull
  public static CompareSpec fromSource(@NotNull FileSource source) {
    if (source == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    } else {
      return new CompareSpec(source, null, null, null, null, null);
    }
  }

  /**
   * Mirrors fromFile but puts the file on the second side.
   */
  @NotNull
  public static CompareSpec toFile(@NotNull File file) {
    if (file == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    } else {
      return new CompareSpec(null, FileSource.of(file), null, null, null, null);
    }
  }

  @NotNull
  public static CompareSpec toSource(@NotNull FileSource source) {
    if (source == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    } else {
      return new CompareSpec(null, source, null, null, null, null);
    }
  }

  /**
   * The range is required and the revision may be null; both are stored only on ref-based specs.
   */
  @NotNull
  public static CompareSpec fromRefs(@NotNull RevisionRef firstRef, @NotNull RevisionRef secondRef, @NotNull RevisionRange range, @Nullable Long revision) {
    if (firstRef == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    } else if (secondRef == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
    } else if (range == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "2"));
    } else {
      return new CompareSpec(null, null, firstRef, secondRef, range, revision);
    }
  }

  private final FileSource first;
  private final FileSource second;
  private final RevisionRef firstRef;
  private final RevisionRef secondRef;
  private final RevisionRange range;
  private final Long revision;

  /**
   * The three-way XOR is true when an odd number of its terms hold. fromFile gives true ^ false ^
   * false, and fromRefs gives false ^ false ^ true, so both pass. A single ref without its partner
   * makes the last term false.
   */
  private CompareSpec(FileSource first, FileSource second, RevisionRef firstRef, RevisionRef secondRef, RevisionRange range, Long revision) {
    // the sources are given either as files or as a pair of refs
    Checks.check(first != null ^ second != null ^ (firstRef != null && secondRef != null));
    this.first = first;
    this.second = second;
    this.firstRef = firstRef;
    this.secondRef = secondRef;
    this.range = range;
    this.revision = revision;
  }

  /**
   * Returns null for specs built by toFile, toSource or fromRefs.
   */
  @Override
  public FileSource getFirst() {
    return this.first;
  }

  /**
   * Set only by fromRefs; null for any file-based spec.
   */
  @Override
  @Nullable
  public RevisionRef getFirstRef() {
    return this.firstRef;
  }

  @Override
  @Nullable
  public RevisionRef getSecondRef() {
    return this.secondRef;
  }

  @Override
  @Nullable
  public RevisionRange getRange() {
    return this.range;
  }

  @Override
  @Nullable
  public Long getRevision() {
    return this.revision;
  }

  /**
   * Non-null only for specs built by toFile or toSource.
   */
  public FileSource getSecond() {
    return this.second;
  }
}
