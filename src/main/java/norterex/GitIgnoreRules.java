/*
 * Holds one layer of gitignore rules: the patterns read from one file, tied to a base directory
 * and chained to outer layers through the IgnoreNode parent. load builds the root chain from the
 * excludes file and the top-level ignore file, loadChild adds a layer for a subdirectory's
 * .gitignore, and isIgnored walks the chain outward from the layer it is given. Within a layer the
 * last matching pattern decides; between layers the first layer with an opinion decides. When
 * ignoreCase is set, both patterns and paths are lowercased.
 */
package norterex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class GitIgnoreRules extends IgnoreNode {

  private static final AppLogger LOG = Logs.getLogger("norterex.status.ignore");

  private final File root;

  /**
   * The top-level ignore file path, shared by every layer of a chain and compared by isSourceFile;
   * the file need not exist.
   */
  private final File file;

  private final boolean ignoreCase;

  /**
   * Kept in file order, since matchPath depends on that order when it scans from the end.
   */
  private final List patterns;


  public static GitIgnoreRules load(File root, File fileIgnore, File fileExcludes, boolean ignoreCase) throws IOException {
    File file = new File(root, FileNames.GITIGNORE.getName());
    LOG.debug("Initialize local file " + fileIgnore + " and " + fileExcludes);
    GitIgnoreRules workspaceRules = null;
    if(fileExcludes != null && fileExcludes.isFile()) {
      workspaceRules = loadFile(fileExcludes, null, workspaceRules, file, root, ignoreCase);
      LOG.debug("  ... " + (workspaceRules !=null?workspaceRules.getPatternCount():0) + " patterns loaded.");
    } else {
      LOG.debug(" ... file " + fileExcludes + " does not exist.");
    }

    // With both files present, the ignore file's layer gets the excludes layer as its parent, so
    // its rules are asked first and the excludes rules only when it has no opinion.
    if(fileIgnore != null && fileIgnore.isFile()) {
      workspaceRules = loadFile(fileIgnore, null, workspaceRules, file, root, ignoreCase);
      LOG.debug("  ... " + (workspaceRules !=null?workspaceRules.getPatternCount():0) + " patterns loaded.");
    } else {
      LOG.debug(" ... file " + fileIgnore + " does not exist.");
    }

    if(workspaceRules != null) {
      GitIgnoreRules localRules = workspaceRules;
      if(workspaceRules == null) {
         throw new IllegalStateException(String.format( "@NotNull method must not return null" ) );
      } else {
        return localRules;
      }
    } else {
      // With neither file present, the layer has no patterns, so every lookup gives null and
      // nothing is ignored.
      GitIgnoreRules emptyRules = new GitIgnoreRules(null, Collections.emptyList(), root, file, null, ignoreCase);
      if(emptyRules == null) {
         throw new IllegalStateException( String.format( "@NotNull method must not return null" ) );
      } else {
        return emptyRules;
      }
    }
  }

  public static boolean isIgnored(RepoPath path, boolean isDirectory, GitIgnoreRules rules) {
    // A path is ignored when any non-root element from PathParents.parentsOf is ignored, so a file
    // inside an ignored directory is ignored even if no rule names it.
    Iterator parents = PathParents.parentsOf(path).iterator();

    while(parents.hasNext()) {
      RepoPath parent = (RepoPath)parents.next();
      if(!parent.isRoot()) {
        // The element equal to path uses the caller's isDirectory flag; every other element is
        // matched as a directory.
        boolean isFile = parent.equals(path);

        for(GitIgnoreRules layer = rules; layer != null; layer = (GitIgnoreRules)layer.getParent()) {
          Boolean decision = layer.matchPath(parent, !isFile || isDirectory);
          if(decision == null) {
            // no rule at this level, ask the parent rules
          } else {
            if(decision) {
              return true;
            }
            // A negated match also stops the walk for this element, and outer layers are not
            // asked.
            break;
          }
        }
      }
    }

    return false;
  }

  public static GitIgnoreRules loadFile(File file, RepoPath path, GitIgnoreRules parent, File rootFile, File root, boolean ignoreCase) throws IOException {
    if(file == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    } else if( !file.isFile()) {
      // A file that does not exist gives null; readPatterns never returns null, so this is the
      // only null result.
      return null;
    } else {
      List patterns = readPatterns( file, ignoreCase );
      return patterns == null?null:new GitIgnoreRules(path, patterns, root, rootFile, parent, ignoreCase);
    }
  }

  private GitIgnoreRules(RepoPath base, List patterns, File root, File rootFile, GitIgnoreRules parent, boolean ignoreCase) {
    super(base, parent);
    if(patterns == null) {
      throw new IllegalArgumentException(String.format( "Argument %s for @NotNull parameter must not be null", "1"));
    } else if(root == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "2"));
    } else if(rootFile == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "3"));
    } else {
      this.root = root;
      this.patterns = ListUtil.copyOf(patterns);
      this.file = rootFile;
      this.ignoreCase = ignoreCase;
    }
  }

  protected GitIgnoreRules loadChild(RepoPath path, GitIgnoreRules parent) throws IOException {
    if(path == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    } else if(parent == null) {
      throw new IllegalArgumentException(String.format( "Argument %s for @NotNull parameter must not be null", "1"));
    } else {
      // Each child layer shares the root and the top-level file, takes the subdirectory as its
      // base and the given parent as its parent, so matchPath sees paths relative to that
      // subdirectory.
      File childFile = new File(this.root, RepoPath.resolve(path, ".gitignore").toPathString());
      return GitIgnoreRules.loadFile(childFile, path, parent, this.file, this.root, this.ignoreCase);
    }
  }

  public boolean isSourceFile(File file) {
    return this.file.equals(file);
  }

  public int getPatternCount() {
    return this.patterns.size();
  }

  /**
   * Matches the path relative to this layer's base, where a null base means the repository root.
   * Returns null when the path is outside the base, is the base itself, or matches no pattern. The
   * last matching pattern in file order decides, so a later "!" pattern re-includes a path.
   */
  private Boolean matchPath(RepoPath path, boolean isDirectory) {
    if(path == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    } else {
      RepoPath basePath = this.getBase();
      if(basePath == null) {
        basePath = RepoPath.EMPTY;
      }

      RepoPath relPath = path.relativize(basePath);
      if(relPath != null && !relPath.isRoot()) {
        for(int i = this.patterns.size() - 1; i >= 0; --i) {
          PatternMatcher pattern = (PatternMatcher)this.patterns.get(i);
          String relative = relPath.toPathString();
          // Under the same flag, parseLine lowercased the patterns, so both sides compare in lower
          // case.
          String pathStr = this.ignoreCase?relative.toLowerCase():relative;
          if(pattern.matches(pathStr, isDirectory)) {
            return !pattern.isNegated();
          }
        }

        return null;
      } else {
        return null;
      }
    }
  }

  private static List readPatterns( final File file, final boolean ignoreCase ) throws IOException {
    ArrayList patterns = new ArrayList();

    try( BufferedReader reader = new BufferedReader( new InputStreamReader( new FileInputStream( file ), StandardCharsets.UTF_8 ) ) ) {
      String line = reader.readLine();

      while( line != null ) {
        GitIgnorePattern pattern;
        try {
          // Lines parseLine rejects are logged and skipped, so one bad line does not stop the rest
          // of the file from loading.
          pattern = GitIgnorePattern.parseLine( line, ignoreCase );
        } catch( InvalidPatternException ex ) {
          LOG.warn( ex.getMessage() );
          line = reader.readLine();
          continue;
        }
        if( pattern != null ) {
          patterns.add( pattern );
        }
        line = reader.readLine();
      }
    }
    return patterns;
  }

  @Override
  protected IgnoreNode loadChild(RepoPath path, IgnoreNode parent) throws IOException {
    if(path == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    } else if(parent == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
    } else {
      return loadChild(path, (GitIgnoreRules)parent);
    }
  }

}
