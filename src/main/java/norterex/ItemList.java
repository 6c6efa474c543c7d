/*
 * A list that keeps its items in an ArrayList and runs one listener after each set, add or remove.
 * Methods inherited from AbstractList, such as addAll, clear or remove(Object), go through these,
 * so they fire the listener once per element.
 */
package norterex;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * The items of a list editor; its listener hears every change.
 */
public final class ItemList extends AbstractList<Object> {

  private final List<Object> items = new ArrayList<>();
  /**
   * A no-op default, so changes made before setListener do not hit a null.
   */
  private Runnable listener = () -> {
  };

  void setListener(Runnable listener) {
    this.listener = listener;
  }

  @Override
  public Object get(int index) {
    return items.get(index);
  }

  @Override
  public int size() {
    return items.size();
  }

  @Override
  public Object set(int index, Object item) {
    Object old = items.set(index, item);
    // Runs after the change, so the listener sees the new contents.
    listener.run();
    return old;
  }

  @Override
  public void add(int index, Object item) {
    items.add(index, item);
    listener.run();
  }

  @Override
  public Object remove(int index) {
    Object old = items.remove(index);
    listener.run();
    return old;
  }
}
