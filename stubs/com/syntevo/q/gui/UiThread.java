// Stand-in for the maker's GUI library: a small working replacement with only the members called.
package com.syntevo.q.gui;

import org.eclipse.swt.widgets.Display;

public final class UiThread {

  private UiThread() {
  }

  /**
   * Fails unless called on the thread of a display.
   */
  public static void assertCurrent() {
    if (Display.getCurrent() == null) {
      throw new IllegalStateException("Not on the UI thread");
    }
  }

  /**
   * Runs the runnable on the UI thread, later when called from another thread.
   */
  public static void run(Runnable runnable) {
    if (Display.getCurrent() != null) {
      runnable.run();
    } else {
      Display.getDefault().asyncExec(runnable);
    }
  }
}
