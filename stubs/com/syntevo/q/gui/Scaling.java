// Stand-in for the maker's GUI library: a small working replacement with only the members called.
package com.syntevo.q.gui;

import org.eclipse.swt.widgets.Control;

public final class Scaling {

  private Scaling() {
  }

  /**
   * How many device pixels one logical pixel takes on the control's monitor.
   */
  public static int getScaleFactor(Control control) {
    return Math.max(1, control.getMonitor().getZoom() / 100);
  }
}
