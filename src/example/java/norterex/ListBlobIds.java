package norterex;

import java.io.File;
import java.io.IOException;

import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.storage.file.FileRepositoryBuilder;

/**
 * Example: prints the git blob id of each file below a directory and whether the directory's
 * ignore rules (.gitignore and .git/info/exclude) ignore it.
 * Run with: mvn -q compile exec:java -Dexec.args=DIRECTORY
 */
public final class ListBlobIds {

  public static void main(String[] args) throws IOException {
    File root = new File(args.length > 0 ? args[0] : ".").getCanonicalFile();
    GitIgnoreRules rules = GitIgnoreRules.load(root, new File(root, ".gitignore"), new File(root, ".git/info/exclude"), false);
    try (Repository repository = new FileRepositoryBuilder().setWorkTree(root).build()) {
      list(root, root, new BlobIdComputer(repository, false), rules);
    }
  }

  private static void list(File root, File dir, BlobIdComputer computer, GitIgnoreRules rules) {
    File[] children = dir.listFiles();
    if (children == null) {
      return;
    }
    java.util.Arrays.sort(children);
    for (File child : children) {
      if (child.getName().equals(".git")) {
        continue;
      }
      if (child.isDirectory()) {
        list(root, child, computer, rules);
      } else {
        RepoPath path = PathParents.relativize(root, child);
        String id = computer.hashObject(new FileSource(child), CancelMonitor.NONE).name();
        System.out.println(id + "  " + (GitIgnoreRules.isIgnored(path, false, rules) ? "ignored" : "-      ") + "  " + path);
      }
    }
  }
}
