/*
 * Formats a date with the pattern in the display settings, making a new SimpleDateFormat on each
 * call.
 */
package norterex;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateFormatter {

  private DateFormatter() {
  }

  public static String format(Date date, DisplaySettings settings) {
    return new SimpleDateFormat(settings.getDatePattern()).format(date);
  }
}
