/*
 * Implements Persistable while declaring no fields or methods of its own.
 */
package norterex;

public final class LogSettings implements Persistable {
}
