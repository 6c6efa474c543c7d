/*
 * An empty final subclass of Swatch that adds no members of its own.
 */
package norterex;

public final class ColorSwatch extends Swatch {

}
