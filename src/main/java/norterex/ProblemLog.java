package norterex;

/**
 * Collects problems found while reading a settings file.
 */
public interface ProblemLog {

  void addProblem(String problem);
}
