package norterex;

import org.eclipse.swt.graphics.Color;

/**
 * Colors and widths of the tokens of a line, on its left and right side.
 */
public interface LineColorProvider {

  Color getLeftColorObject(Object token);

  Color getRightColorObject(Object token);

  int getLeftWidth(Object token);

  int getRightWidth(Object token);
}
