package norterex;

import java.util.List;

/**
 * The files of a version: their names, relative to the update server's files, and dates.
 */
public record Downloads(List<String> files, java.util.Date date) {
}
