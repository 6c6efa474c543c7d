// Stand-in for the maker's GUI library: a small working replacement with only the members called.
package com.syntevo.common.gui;

/**
 * Something shown to the user under a name.
 */
public interface DisplayNamed {

  String getDisplayName();
}
