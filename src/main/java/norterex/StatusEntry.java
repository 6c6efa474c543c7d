/*
 * Status entry for one path, pairing the tree and index ids and modes with lengths, stage and
 * flags. Identity fields are fixed at construction. The dirty flag, similarity, modification,
 * digest, origin and the child, parent, ancestor and nested entry lists can be set afterwards; the
 * lists and the origin stay null until a setter or addEntry runs.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.jgit.lib.FileMode;
import org.eclipse.jgit.lib.ObjectId;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class StatusEntry implements EntryStatus {

    private final RepoPath path;
    private final ObjectId treeId;
    private final FileMode treeFileMode;
    private final ObjectId indexId;
    private final FileMode indexFileMode;
    private final int stage;
    /**
     * The array passed in is stored and returned by getContentBytes as the same object, so writes
     * to it by either side are visible to the other.
     */
    private final byte[] contentBytes;
    private final long indexLength;
    private final long worktreeLength;
    private final boolean assumeValid;
    private final boolean untracked;
    private final boolean intentToAdd;

    private boolean dirty;
    private boolean deleted;
    private int similarity;

    /**
     * Starts as unchanged until setModification is called.
     */
    private Modification modification = Modification.unchanged;
    private RepoPath origin;
    /**
     * Created on the first addEntry; stays null if no entry is ever added.
     */
    private List<StatusEntry> entries;
    private List<RepoPath> children;
    private List<RepoPath> parents;
    private List<RepoPath> ancestors;
    private Digest digest;

    /**
     * worktreeLength comes before indexLength in this parameter list, so swapped arguments compile
     * without complaint.
     */
    public StatusEntry(@NotNull RepoPath path,
                       @NotNull byte[] contentBytes,
                       ObjectId treeId,
                       FileMode treeFileMode,
                       ObjectId indexId,
                       FileMode indexFileMode,
                       int similarity,
                       boolean assumeValid,
                       boolean dirty,
                       boolean untracked,
                       long worktreeLength,
                       long indexLength,
                       int stage,
                       boolean intentToAdd,
                       @NotNull Digest digest) {
        this.path = path;
        this.contentBytes = contentBytes;
        this.treeFileMode = treeFileMode;
        this.treeId = treeId;
        this.indexFileMode = indexFileMode;
        this.indexId = indexId;
        this.similarity = similarity;
        this.assumeValid = assumeValid;
        this.dirty = dirty;
        this.untracked = untracked;
        this.worktreeLength = worktreeLength;
        this.indexLength = indexLength;
        this.stage = stage;
        this.intentToAdd = intentToAdd;
        this.digest = digest;
    }

    @Override
    public String toString() {
        // Only the path, ids, modes and modification are printed; lengths, stage and flags are
        // left out.
        return path + " treeId=" + treeId + ";treeFileMode=" + treeFileMode + ";indexId=" + indexId +
                ";indexFileMode=" + indexFileMode + ";modification=" + modification;
    }

    @Override
    public FileMode getTreeFileMode() {
        return treeFileMode;
    }

    @Override
    public FileMode getIndexFileMode() {
        return indexFileMode;
    }

    @Override
    public ObjectId getIndexId() {
        return indexId;
    }

    @Override
    public ObjectId getTreeId() {
        return treeId;
    }

    @Override
    public int getSimilarity() {
        return similarity;
    }

    @Override
    public RepoPath getPath() {
        return path;
    }

    @Override
    public Modification getModification() {
        return modification;
    }

    @Override
    public List<RepoPath> getChildren() {
        // Null until setChildren runs; the same holds for getParents, getOrigin and getAncestors,
        // so callers must handle null.
        return children;
    }

    @Override
    public List<RepoPath> getParents() {
        return parents;
    }

    @Override
    public RepoPath getOrigin() {
        return origin;
    }

    @Override
    public boolean isAssumeValid() {
        return assumeValid;
    }

    @Override
    public long getWorktreeLength() {
        return worktreeLength;
    }

    @Override
    public long getIndexLength() {
        return indexLength;
    }

    @Override
    public int getStage() {
        return stage;
    }

    @Override
    public Digest getDigest() {
        return digest;
    }

    /**
     * Never null: a read-only view of the added entries, or an empty list when addEntry never ran.
     */
    @Override
    @NotNull
    public List<StatusEntry> getEntries() {
        //noinspection ConstantConditions
        return entries!=null ? Collections.unmodifiableList(entries) : Collections.<StatusEntry>emptyList();
    }

    @Override
    public boolean isDirty() {
        return dirty;
    }

    @Override
    public boolean isDeleted() {
        return deleted;
    }

    @Nullable
    public List<RepoPath> getAncestors() {
        return ancestors;
    }

    public void setSimilarity(int similarity) {
        this.similarity = similarity;
    }

    public void setModification(Modification modification) {
        this.modification = modification;
    }

    public void setChildren(List<RepoPath> children) {
        this.children = children;
    }

    public void setParents(List<RepoPath> parents) {
        this.parents = parents;
    }

    public void setAncestors(List<RepoPath> ancestors) {
        this.ancestors = ancestors;
    }

    public void setOrigin(RepoPath origin) {
        this.origin = origin;
    }

    public void setDigest(Digest digest) {
        this.digest = digest;
    }

    public byte[] getContentBytes() {
        return contentBytes;
    }

    /**
     * Entries keep insertion order, and the same entry can be added more than once.
     */
    public void addEntry(StatusEntry entry) {
        if (entries==null) entries = new ArrayList<StatusEntry>();
        entries.add(entry);
    }

    /**
     * Overrides the dirty flag passed to the constructor.
     */
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * Deletion is one-way; no method clears the flag once it is set.
     */
    public void markDeleted() {
        deleted = true;
    }

}
