// Stand-in for the maker's GUI library: a small working replacement with only the members called.
package com.syntevo.common.gui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

/**
 * Tells its listeners when SWT's active shell changes. It follows the display of the thread that
 * adds the first listener while a display exists there.
 */
public final class ShellActivationTracker {

  private static final List<ShellActivationListener> listeners = new CopyOnWriteArrayList<>();
  private static Display tracked;
  private static Shell active;

  private ShellActivationTracker() {
  }

  public static synchronized void addListener(ShellActivationListener listener) {
    listeners.add(listener);
    Display display = Display.getCurrent();
    if (tracked == null && display != null) {
      tracked = display;
      active = display.getActiveShell();
      // Deactivate comes before the next Activate, so the check waits until both have arrived.
      Listener check = event -> {
        if (event.widget instanceof Shell) {
          display.asyncExec(ShellActivationTracker::check);
        }
      };
      display.addFilter(SWT.Activate, check);
      display.addFilter(SWT.Deactivate, check);
      display.addFilter(SWT.Dispose, check);
    }
  }

  private static void check() {
    if (tracked.isDisposed()) {
      return;
    }
    Shell now = tracked.getActiveShell();
    Shell old = active;
    if (now != old) {
      active = now;
      for (ShellActivationListener listener : listeners) {
        listener.activeShellChanged(now, old);
      }
    }
  }
}
