// Stand-in for the maker's GUI library: a small working replacement with only the members called.
package com.syntevo.common.gui;

/**
 * Flags (see StyledText) and a color; null color means the default.
 */
public record TextStyle(int flags, TextColor color) {

  public static final TextStyle PLAIN = new TextStyle(0, null);
}
