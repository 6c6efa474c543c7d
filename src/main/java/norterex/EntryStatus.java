package norterex;

import java.util.List;

import org.eclipse.jgit.lib.FileMode;
import org.eclipse.jgit.lib.ObjectId;

/**
 * The status of one path as the index hands it out: its commit (tree) and index sides.
 */
public interface EntryStatus {

  RepoPath getPath();

  ObjectId getTreeId();

  FileMode getTreeFileMode();

  ObjectId getIndexId();

  FileMode getIndexFileMode();

  int getSimilarity();

  Modification getModification();

  List<RepoPath> getChildren();

  List<RepoPath> getParents();

  RepoPath getOrigin();

  boolean isAssumeValid();

  long getWorktreeLength();

  long getIndexLength();

  int getStage();

  Digest getDigest();

  List<StatusEntry> getEntries();

  boolean isDirty();

  boolean isDeleted();
}
