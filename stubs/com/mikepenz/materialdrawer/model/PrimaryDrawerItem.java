// Stand-in for MaterialDrawer's item (its support-library dependencies are not served): an
// identifier and the name that the drawer lists.
package com.mikepenz.materialdrawer.model;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

public class PrimaryDrawerItem implements IDrawerItem {
    private long identifier;
    private String name;

    public PrimaryDrawerItem withIdentifier(long identifier) {
        this.identifier = identifier;
        return this;
    }

    public PrimaryDrawerItem withName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public long getIdentifier() {
        return identifier;
    }

    @Override
    public String toString() {
        return name;
    }
}
