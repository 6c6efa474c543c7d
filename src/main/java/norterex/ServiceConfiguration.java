package norterex;

import java.util.Map;

/**
 * The services an application offers, by the type they are looked up with.
 */
public interface ServiceConfiguration {

  Map<Class<?>, Object> getServices();
}
