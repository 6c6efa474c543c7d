// Stand-in for the maker's GUI library: a small working replacement with only the members called.
package com.syntevo.common.gui;

import norterex.ElementRegistry;

/**
 * The GUI library's own settings. This stand-in has none, so it adds no element names; the
 * project's view settings are registered by norterex.CoreSettings.
 */
public final class GuiSettings {

  private GuiSettings() {
  }

  public static void register(ElementRegistry registry) {
  }
}
