// Stand-in for the maker's GUI library: a small working replacement with only the members called.
package com.syntevo.common.gui;

/**
 * An icon shown beside a list entry.
 */
public final class IconImage {
}
