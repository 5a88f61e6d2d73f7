// Stand-in for MaterialDrawer's builder (its support-library dependencies are not served).
package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.widget.Toolbar;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DrawerBuilder {
    Activity activity;
    Toolbar toolbar;
    final List<IDrawerItem> drawerItems = new ArrayList<>();
    Drawer.OnDrawerItemClickListener onDrawerItemClickListener;

    public DrawerBuilder withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public DrawerBuilder withToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        return this;
    }

    public DrawerBuilder addDrawerItems(IDrawerItem... drawerItems) {
        this.drawerItems.addAll(Arrays.asList(drawerItems));
        return this;
    }

    public DrawerBuilder withOnDrawerItemClickListener(Drawer.OnDrawerItemClickListener listener) {
        onDrawerItemClickListener = listener;
        return this;
    }

    /**
     * Nothing is checked here: with no toolbar set, the Drawer constructor throws a
     * NullPointerException, while MaterialDrawer works without a toolbar.
     */
    public Drawer build() {
        return new Drawer(this);
    }
}
