package norterex;

/**
 * The branches view that listeners decorate.
 */
public interface BranchesView {
}
