package norterex;

import org.eclipse.swt.widgets.Shell;

/**
 * The window that dialogs open over.
 */
public interface ParentWindow {

  Shell getShell();
}
