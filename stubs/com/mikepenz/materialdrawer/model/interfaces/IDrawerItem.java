// Stand-in for MaterialDrawer's item type (its support-library dependencies are not served).
package com.mikepenz.materialdrawer.model.interfaces;

/**
 * Only the identifier; the library's item type is generic with more methods.
 */
public interface IDrawerItem {
    long getIdentifier();
}
