package norterex;

import org.eclipse.swt.graphics.Image;

/**
 * The icon a notification action is shown with.
 */
public record ActionIcon(Image image) {
}
