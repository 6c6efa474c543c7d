package norterex;

/**
 * Gives access to a ServiceRegistry through its single getter method.
 */
public interface ServiceContainer {

  ServiceRegistry getRegistry();
}
