package norterex;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * Maps the element names of a settings file to the types written under them and the factories
 * they are read with. The names are part of the file format.
 */
public class ElementRegistry {

  private final Map<String, PersistableFactory> factories = new HashMap<>();
  private final Map<Class<?>, String> names = new HashMap<>();
  private final Set<String> ignored = new HashSet<>();

  /**
   * Objects of type are written and read under name.
   */
  public void register(String name, Class<?> type, PersistableFactory factory) {
    factories.put(name, factory);
    names.put(type, name);
  }

  /**
   * An older name that is still read, with factory, but never written.
   */
  public void registerLegacy(String name, PersistableFactory factory) {
    factories.put(name, factory);
  }

  /**
   * A retired name: its elements are read past.
   */
  public void ignore(String name) {
    ignored.add(name);
  }

  @Nullable
  String getName(Class<?> type) {
    return names.get(type);
  }

  @Nullable
  PersistableFactory getFactory(String name) {
    return factories.get(name);
  }

  boolean isIgnored(String name) {
    return ignored.contains(name);
  }
}
