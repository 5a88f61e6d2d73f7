// Stand-in for the support library's PagerAdapter (not served here): the pages of a ViewPager.
package android.support.v4.view;

import android.view.ViewGroup;

public abstract class PagerAdapter {

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** Puts page {@code position} into {@code container}, a page frame of the ViewPager. */
    public abstract Object instantiateItem(ViewGroup container, int position);
}
