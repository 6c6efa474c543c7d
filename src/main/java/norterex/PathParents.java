package norterex;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class PathParents {

  private PathParents() {
  }

  /**
   * The root, each ancestor from the top down, and the path itself: "a/b" gives "", "a", "a/b".
   */
  public static List<RepoPath> parentsOf(RepoPath path) {
    List<RepoPath> parents = new ArrayList<>();
    for (RepoPath p = path; p != null; p = p.getParent()) {
      parents.add(0, p);
    }
    return parents;
  }

  /**
   * The file's path below root, or null when it does not lie below root.
   */
  @Nullable
  public static RepoPath relativize(File root, File file) {
    String rootPath = root.getAbsoluteFile().toPath().normalize().toString();
    String filePath = file.getAbsoluteFile().toPath().normalize().toString();
    if (filePath.equals(rootPath)) {
      return RepoPath.EMPTY;
    }
    String prefix = rootPath.endsWith(File.separator) ? rootPath : rootPath + File.separator;
    return filePath.startsWith(prefix) ? RepoPath.parse(filePath.substring(prefix.length())) : null;
  }
}
