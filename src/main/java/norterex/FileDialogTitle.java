/*
 * Holds the text a file dialog shows as its title.
 */
package norterex;

public record FileDialogTitle(String title) {
}
