/*
 * Marker interface with no members; TextComponentSettings implements it and returns itself as one.
 */
package norterex;

public interface TextComponentConfig {
}
