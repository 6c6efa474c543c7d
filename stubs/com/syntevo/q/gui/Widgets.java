// Stand-in for the maker's GUI library: a small working replacement with only the members called.
package com.syntevo.q.gui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public final class Widgets {

  private Widgets() {
  }

  public static Composite createComposite(Composite parent) {
    return new Composite(parent, SWT.NONE);
  }

  public static TabFolder createTabFolder(Composite parent) {
    return new TabFolder(parent, SWT.TOP);
  }

  /**
   * A new tab with the given title; its page is the returned composite.
   */
  public static Composite createTab(TabFolder folder, String title) {
    TabItem item = new TabItem(folder, SWT.NONE);
    item.setText(title);
    Composite page = new Composite(folder, SWT.NONE);
    page.setLayout(new FillLayout());
    item.setControl(page);
    return page;
  }
}
