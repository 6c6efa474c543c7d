package norterex;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A page of a settings dialog.
 */
public interface SettingsPage {

  void initFocusOrder(FocusOrder focusOrder);

  Control createControl(Composite parent);

  boolean isAvailable();

  /**
   * Shows the stored settings in the controls.
   */
  void loadSettings();

  /**
   * Writes the controls into the page's settings.
   */
  void storeSettings();

  /**
   * Makes the stored settings take effect; includeTree commits the settings they belong to as well.
   */
  void commit(boolean includeTree);

  void refresh();
}
