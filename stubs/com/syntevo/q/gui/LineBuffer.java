// Stand-in for the maker's GUI library: a small working replacement with only the members called.
package com.syntevo.q.gui;

/**
 * The text of one table cell, written piece by piece.
 */
public final class LineBuffer {

  private final StringBuilder text = new StringBuilder();

  public void append(String part) {
    text.append(part);
  }

  @Override
  public String toString() {
    return text.toString();
  }
}
