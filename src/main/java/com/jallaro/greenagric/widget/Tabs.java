/*
 * Tab styles, each pairing a title and a layout resource; tabs supplies the tab title string
 * resources, two in every case.
 */
package com.jallaro.greenagric.widget;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.jallaro.greenagric.R;

public enum Tabs {

    DISTRIBUTE_EVENLY(R.string.tab_title_distribute_evenly, R.layout.tab_distribute_evenly) {
        @Override
        public int[] tabs() {
            return tab2();
        }
    };

    public final int titleResId;
    public final int layoutResId;

    Tabs(int titleResId, int layoutResId) {
        this.titleResId = titleResId;
        this.layoutResId = layoutResId;
    }

    public void setup(SmartTabLayout smartTabLayout) {}

    public int[] tabs() {
        return tab2();
    }
    /**
     * Builds a new array on each call, so callers may change it freely.
     */
    public static int[] tab2() {
        return new int[] {R.string.tab_1, R.string.tab_2};
    }
}
