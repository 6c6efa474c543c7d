package norterex;

/**
 * Gives paths the form they are compared in, for example lower case on a case-insensitive file
 * system.
 */
public interface PathNormalizer {

  RepoPath normalize(RepoPath path);
}
