// Stand-in for the maker's GUI library: a small working replacement with only the members called.
package com.syntevo.q.gui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;

/**
 * A key with the modifiers that must be held, such as Ctrl+Space.
 */
public final class KeyShortcut {

  private final int modifiers;
  private final int keyCode;

  private KeyShortcut(int modifiers, int keyCode) {
    this.modifiers = modifiers;
    this.keyCode = keyCode;
  }

  public static KeyShortcut create(int modifiers, int keyCode) {
    return new KeyShortcut(modifiers, keyCode);
  }

  public boolean matches(Event event) {
    return (event.stateMask & SWT.MODIFIER_MASK) == modifiers && event.keyCode == keyCode;
  }
}
