package norterex;

/**
 * The mode of a path as git records it.
 */
public enum EntryMode {
  REGULAR,
  EXECUTABLE,
  SYMLINK,
  GITLINK
}
