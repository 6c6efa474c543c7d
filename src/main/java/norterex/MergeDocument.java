/*
 * A TextDocument for the merge view that passes each line change to its range listeners and then
 * its document listeners. It passes model changes, which the view fires, to its model listeners.
 * The listener lists are copy-on-write. A listener may add or remove listeners during a
 * notification, and the running loop still sees the list as it was when it began. Shown lines are
 * cached by index with tabs expanded.
 */
package norterex;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A document of a merge view. Its listeners hear every change of its lines, and its model
 * listeners every new diff model.
 */
public final class MergeDocument extends TextDocument {

  private final List<MergeDocumentListener> documentListeners = new CopyOnWriteArrayList<>();
  private final List<RangeListener> rangeListeners = new CopyOnWriteArrayList<>();
  private final List<ModelListener> modelListeners = new CopyOnWriteArrayList<>();
  /**
   * Line index to the shown text, with each tab expanded to four spaces.
   */
  private final Map<Integer, String> lineCache = new HashMap<>();
  /**
   * Only set by dispose and read by isDisposed.
   */
  private boolean disposed;

  public MergeDocument(String text) {
    super(text);
  }

  public void addDocumentListener(MergeDocumentListener listener) {
    documentListeners.add(listener);
  }

  public void addRangeListener(RangeListener listener) {
    rangeListeners.add(listener);
  }

  public void addModelListener(ModelListener listener) {
    modelListeners.add(listener);
  }

  public void removeModelListener(ModelListener listener) {
    modelListeners.remove(listener);
  }

  void fireModelChanged(ModelChange change, boolean changed) {
    for (ModelListener listener : modelListeners) {
      listener.modelChanged(change, changed);
    }
  }

  /**
   * The lines as shown, by index, kept until the document changes.
   */
  public Map<Integer, String> getLineCache() {
    // Returns the live map, so callers can read or clear it.
    return lineCache;
  }

  String getShownLine(int index) {
    // Computed once per index. Each tab becomes four spaces regardless of column, so "a\tb" is
    // shown as "a    b".
    return lineCache.computeIfAbsent(index, i -> getLine(i).replace("\t", "    "));
  }

  public boolean isDisposed() {
    return disposed;
  }

  public void dispose() {
    // Only sets the flag; listeners and the cache are kept.
    disposed = true;
  }

  @Override
  protected void changed(int from, int to) {
    // Range listeners all run before any document listener, each with the same from and to.
    for (RangeListener listener : rangeListeners) {
      listener.rangeChanged(from, to);
    }
    for (MergeDocumentListener listener : documentListeners) {
      // Each document listener gets its own DocumentChange.
      listener.documentChanged(new DocumentChange(from, to));
    }
  }
}
