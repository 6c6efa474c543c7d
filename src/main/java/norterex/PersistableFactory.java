package norterex;

/**
 * Creates the object that an element of a settings file is read into.
 */
public interface PersistableFactory {

  Persistable create();
}
