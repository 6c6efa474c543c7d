// Stand-in for the maker's GUI library: a small working replacement with only the members called.
package com.syntevo.common.gui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public final class Composites {

  private Composites() {
  }

  public static Composite create(Composite parent) {
    return new Composite(parent, SWT.NONE);
  }
}
