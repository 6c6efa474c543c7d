package norterex;

import com.syntevo.common.gui.ShellActivationListener;

import java.util.Iterator;

import org.eclipse.swt.widgets.Shell;

/**
 * Shell activation listener that is registered once and refreshes
 * all {@link FileChangeMonitor} instances.
 */
final class ShellRefreshListener implements ShellActivationListener {
  @Override
  public void activeShellChanged(Shell newShell, Shell oldShell) {
    // Refresh all monitors when no shell is active anymore.
    if (newShell == null) {
      // Each monitor gets a forced refresh, which bypasses throttling and collecting mode.
      for (Iterator iterator = FileChangeMonitor.instances.iterator(); iterator.hasNext(); ) {
        FileChangeMonitor monitor = (FileChangeMonitor) iterator.next();
        monitor.refreshNow();
      }
    }
  }
}
