package norterex;

/**
 * Reads the attributes of a path: its text type (Tristate), the charset to convert it from (or
 * null) and whether it is binary (Boolean).
 */
public interface AttributeLoader {

  ValueTriple load(RepoPath path);
}
