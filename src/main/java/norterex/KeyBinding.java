package norterex;

import com.syntevo.q.gui.KeyShortcut;

/**
 * The shortcut that runs a notification action.
 */
public record KeyBinding(KeyShortcut shortcut) {
}
