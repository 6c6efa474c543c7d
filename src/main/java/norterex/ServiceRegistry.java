package norterex;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * The services of a configuration, looked up by type.
 */
public final class ServiceRegistry {

  private final Map<Class<?>, Object> services;

  public ServiceRegistry(ServiceConfiguration configuration) {
    this.services = new HashMap<>(configuration.getServices());
  }

  @Nullable
  public <T> T lookup(Class<T> type) {
    return type.cast(services.get(type));
  }
}
