package norterex;

/**
 * Settings of an entry list filter.
 */
public interface FilterSettings {
}
