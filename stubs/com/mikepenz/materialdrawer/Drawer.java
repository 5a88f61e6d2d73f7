// Stand-in for MaterialDrawer's drawer (its support-library dependencies are not served): a plain
// list opened from the Toolbar's navigation button.
package com.mikepenz.materialdrawer;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

public class Drawer {
    public interface OnDrawerItemClickListener {
        /** Returns true to keep the drawer open. */
        boolean onItemClick(View view, int position, IDrawerItem drawerItem);
    }

    private final DrawerBuilder builder;
    private final ListPopupWindow list;
    private long currentSelection = -1;

    Drawer(DrawerBuilder builder) {
        this.builder = builder;
        list = new ListPopupWindow(builder.activity);
        list.setAnchorView(builder.toolbar);
        list.setAdapter(new ArrayAdapter<>(builder.activity, android.R.layout.simple_list_item_1, builder.drawerItems));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                click(view, position);
            }
        });
        // Unlike MaterialDrawer's sliding panel, this drawer is a popup list anchored to the
        // Toolbar and opens only from this fixed system navigation icon.
        builder.toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        builder.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                list.show();
            }
        });
    }

    /** Selects the item with this identifier and fires the click listener, as a tap would. */
    public void setSelection(long identifier) {
        for (int i = 0; i < builder.drawerItems.size(); i++) {
            if (builder.drawerItems.get(i).getIdentifier() == identifier) {
                click(null, i);
            }
        }
    }

    public long getCurrentSelection() {
        return currentSelection;
    }

    private void click(View view, int position) {
        currentSelection = builder.drawerItems.get(position).getIdentifier();
        OnDrawerItemClickListener listener = builder.onDrawerItemClickListener;
        if (listener == null || !listener.onItemClick(view, position, builder.drawerItems.get(position))) {
            list.dismiss();
        }
    }
}
