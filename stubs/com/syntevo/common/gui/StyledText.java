// Stand-in for the maker's GUI library: a small working replacement with only the members called.
package com.syntevo.common.gui;

import java.util.ArrayList;
import java.util.List;

/**
 * Styled text being built for a cell or a details pane. It records its text with the style of
 * each character, so what was written can be read back.
 */
public final class StyledText {

  public static final int BOLD = 1;
  public static final int ITALIC = 2;
  public static final int UNDERLINED = 4;
  public static final int LINK = 8;
  public static final int SECONDARY = 16;

  private final StringBuilder text = new StringBuilder();
  private final List<TextStyle> styles = new ArrayList<>();
  private final List<String> links = new ArrayList<>();
  private TextStyle style = TextStyle.PLAIN;

  public void append(String value) {
    append(value, style, null);
  }

  public void appendStyled(String value, int flags) {
    append(value, new TextStyle(flags, style.color()), null);
  }

  public void appendLink(String value, String linkId) {
    append(value, new TextStyle(style.flags() | LINK, style.color()), linkId);
  }

  private void append(String value, TextStyle charStyle, String linkId) {
    String added = String.valueOf(value);
    text.append(added);
    for (int i = 0; i < added.length(); i++) {
      styles.add(charStyle);
      links.add(linkId);
    }
  }

  public void appendLineBreaks(int count) {
    for (int i = 0; i < count; i++) {
      append("\n");
    }
  }

  /**
   * Starts a new line for a block at the given indent level.
   */
  public void startBlock(int level) {
    appendLineBreaks(1);
  }

  public void setFlags(int flags) {
    style = new TextStyle(flags, style.color());
  }

  public void setColor(TextColor color) {
    style = new TextStyle(style.flags(), color);
  }

  public void setBold(boolean bold) {
    setFlag(BOLD, bold);
  }

  public void setItalic(boolean italic) {
    setFlag(ITALIC, italic);
  }

  public void setUnderlined(boolean underlined) {
    setFlag(UNDERLINED, underlined);
  }

  private void setFlag(int flag, boolean on) {
    setFlags(on ? style.flags() | flag : style.flags() & ~flag);
  }

  public TextStyle getStyle() {
    return style;
  }

  /**
   * null resets to plain text.
   */
  public void setStyle(TextStyle style) {
    this.style = style == null ? TextStyle.PLAIN : style;
  }

  /**
   * The number of lines that hold text; a line break alone starts no line yet.
   */
  public int getLineCount() {
    if (text.length() == 0) {
      return 0;
    }
    int lines = (int) text.chars().filter(c -> c == '\n').count();
    return text.charAt(text.length() - 1) == '\n' ? lines : lines + 1;
  }

  public String getText() {
    return text.toString();
  }

  public TextStyle getStyleAt(int offset) {
    return styles.get(offset);
  }

  /**
   * The id of the link at offset, or null.
   */
  public String getLinkAt(int offset) {
    return links.get(offset);
  }
}
