// Stand-in for the maker's GUI library: a small working replacement with only the members called.
package com.syntevo.common.gui;

import org.eclipse.swt.widgets.Shell;

public interface ShellActivationListener {

  /**
   * newShell is null when no shell of the application is active any more.
   */
  void activeShellChanged(Shell newShell, Shell oldShell);
}
