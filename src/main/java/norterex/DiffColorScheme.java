/*
 * A color scheme that supplies a foreground and a background color for added, removed and modified
 * diff lines.
 */
package norterex;

import org.eclipse.swt.graphics.Color;

public interface DiffColorScheme extends ColorScheme {

  Color getAddedColor();

  Color getAddedBackground();

  Color getRemovedColor();

  Color getRemovedBackground();

  Color getModifiedColor();

  Color getModifiedBackground();

}
