// Stand-in for the maker's GUI library: a small working replacement with only the members called.
package com.syntevo.q.gui;

/**
 * The gaps of dialog layouts, in pixels.
 */
public final class Spacing {

  private static final Spacing INSTANCE = new Spacing();

  public static Spacing getInstance() {
    return INSTANCE;
  }

  public int getSectionGap() {
    return 12;
  }
}
