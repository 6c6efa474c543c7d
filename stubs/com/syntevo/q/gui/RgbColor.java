// Stand-in for the maker's GUI library: a small working replacement with only the members called.
package com.syntevo.q.gui;

import norterex.StateReader;
import norterex.StateWriter;

/**
 * A color as red, green and blue, each 0 to 255; settings store it as "r,g,b".
 */
public record RgbColor(int red, int green, int blue) {

  public static void write(StateWriter writer, String key, RgbColor color) {
    writer.writeString(key, color == null ? null : color.red + "," + color.green + "," + color.blue);
  }

  /**
   * The default when nothing or no "r,g,b" triple is stored.
   */
  public static RgbColor read(StateReader reader, String key, RgbColor defaultValue) {
    String value = reader.readString(key, null);
    String[] parts = value == null ? new String[0] : value.split(",");
    try {
      return parts.length == 3 ? new RgbColor(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim())) : defaultValue;
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }
}
