/*
 * Kind of a path on disk; FileMetadata reports MISSING when nothing exists there.
 */
package norterex;

public enum FileType {
  FILE,
  DIR,
  SYMLINK,
  MISSING
}
