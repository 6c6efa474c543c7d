/*
 * Three listing modes; no behavior is attached to the constants here.
 */
package norterex;

enum ListingMode {
    EMPTY,
    FILES,
    IMMEDIATES_INTENDED
}
