/*
 * Two layout choices: a default one and a grid.
 */
package norterex;

public enum LayoutMode {
  DEFAULT,
  GRID
}
