// Stand-in for the maker's GUI library: a small working replacement with only the members called.
package com.syntevo.common.gui;

public final class DetailText {

  private DetailText() {
  }

  public static void writeLabel(String label, StyledText parts) {
    LabelWriter.appendLabel(label, parts);
  }

  public static void writeIndent(StyledText parts) {
    parts.append("    ");
  }
}
