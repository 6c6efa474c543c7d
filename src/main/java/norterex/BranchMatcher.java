package norterex;

/**
 * Decides which branches a filter keeps.
 */
public interface BranchMatcher {

  boolean matches(GitRef branch);
}
