/*
 * Wraps a source entry list and caches filter's result until the source reports a change. A change
 * clears the cache and runs every listener, so the next getEntries filters again.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The entries of a source that filter keeps, updated whenever the source changes.
 */
public abstract class EntryListFilter implements EntryListSource {

  private final EntryListSource source;
  private final FilterSettings settings;
  private final List<Runnable> listeners = new CopyOnWriteArrayList<>();
  private List entries;

  protected EntryListFilter(EntryListSource source, FilterSettings settings) {
    this.source = source;
    this.settings = settings;
    source.addListener(this::sourceChanged);
  }

  protected abstract List filter(List entries);

  @Override
  public synchronized List getEntries() {
    if (entries == null) {
      // Filters a copy, so filter may change its argument without touching the source's own list.
      entries = filter(new ArrayList(source.getEntries()));
    }
    return entries;
  }

  @Override
  public void addListener(Runnable listener) {
    listeners.add(listener);
  }

  public FilterSettings getSettings() {
    return settings;
  }

  /**
   * Clears the cache under the lock but runs the listeners outside it, so no listener runs while
   * this object is locked.
   */
  private void sourceChanged() {
    synchronized (this) {
      entries = null;
    }
    for (Runnable listener : listeners) {
      listener.run();
    }
  }
}
