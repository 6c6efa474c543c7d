package norterex;

import java.io.File;

/**
 * Names of the files git keeps in a work tree.
 */
public final class FileNames {

  public static final File GITIGNORE = new File(".gitignore");
}
