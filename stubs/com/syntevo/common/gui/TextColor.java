// Stand-in for the maker's GUI library: a small working replacement with only the members called.
package com.syntevo.common.gui;

/**
 * A color of the GUI's text palette.
 */
public enum TextColor {
  EMPHASIS,
  SECONDARY,
  NOTICE
}
