// Stand-in for the maker's GUI library: a small working replacement with only the members called.
package com.syntevo.common.gui;

public final class LabelWriter {

  private LabelWriter() {
  }

  /**
   * Writes "label: " in bold; what follows is plain.
   */
  public static void appendLabel(String label, StyledText buffer) {
    buffer.appendStyled(label + ": ", StyledText.BOLD);
  }
}
