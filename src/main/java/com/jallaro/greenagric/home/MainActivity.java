/*
 * Sets a light or dark theme, then builds the news pager and the drawer. The pager's page count
 * and titles come from the Tabs value, with FragmentNews on the first page and FragmentNewsOG on
 * each later one. The drawer shows About by replacing the container on the back stack, goes back
 * by popping that stack, and starts SellActivity. Replies to requests the fragments start arrive
 * here and go on to every fragment.
 */
package com.jallaro.greenagric.home;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.jallaro.greenagric.R;
import com.jallaro.greenagric.activity.SellActivity;
import com.jallaro.greenagric.extras.ThemeUtils;
import com.jallaro.greenagric.fragments.FragmentAbout;
import com.jallaro.greenagric.fragments.FragmentNews;
import com.jallaro.greenagric.fragments.FragmentNewsOG;
import com.jallaro.greenagric.widget.Tabs;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * The main screen: the news tabs, and the drawer that leads to Sell and About.
 */
public class MainActivity extends AppCompatActivity {

    private Drawer result = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView, since views inflated afterwards take
        // their look from the theme set at that moment.
        setTheme(ThemeUtils.isDarkTheme(this) ? R.style.AppTheme_Dark : R.style.AppTheme_Light);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Tabs
        Tabs tabs = Tabs.DISTRIBUTE_EVENLY;
        ViewGroup tab = findViewById(R.id.tab);
        // Inflated without attaching and then added by hand, so the Tabs value alone picks the
        // layout of the tab strip.
        SmartTabLayout smartTabLayout = (SmartTabLayout) getLayoutInflater().inflate(tabs.layoutResId, tab, false);
        tab.addView(smartTabLayout);
        tabs.setup(smartTabLayout);

        final int[] titles = tabs.tabs();
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Every position past 0 gets FragmentNewsOG: with three titles the pages would be
                // FragmentNews, FragmentNewsOG, FragmentNewsOG.
                return position == 0 ? new FragmentNews() : new FragmentNewsOG();
            }

            @Override
            public int getCount() {
                // The count follows the title array, so pages and tab labels always match in
                // number.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        // Done after setAdapter, since the strip builds its tabs from the pager's adapter at this
        // call.
        smartTabLayout.setViewPager(viewPager);

        // Drawer
        result = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .addDrawerItems(
                        new PrimaryDrawerItem().withIdentifier(1).withName("Home"),
                        new PrimaryDrawerItem().withIdentifier(2).withName("Sell"),
                        new PrimaryDrawerItem().withIdentifier(3).withName("About"))
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        // The cases use the identifiers 1 to 3 given to the items above;
                        // getIdentifier returns a long, hence the cast.
                        switch ((int) drawerItem.getIdentifier()) {
                            case 1:
                                // back to the tabs; FragmentAbout selects this item as it goes, also
                                // when the activity is being saved or closed, and then the
                                // fragments can't change
                                if (!getFragmentManager().isDestroyed() && !getFragmentManager().isStateSaved()) {
                                    getFragmentManager().popBackStack();
                                }
                                break;
                            case 2:
                                startActivity(new Intent(MainActivity.this, SellActivity.class));
                                break;
                            case 3:
                                // Replaces what the container shows and records the step, so a
                                // single popBackStack returns to the tabs.
                                getFragmentManager().beginTransaction()
                                        .replace(R.id.container, new FragmentAbout())
                                        .addToBackStack(null)
                                        .commit();
                                break;
                        }
                        // Returning false lets the drawer close itself after the click.
                        return false;
                    }
                })
                .build();
    }

    /**
     * Lets fragments reach the drawer built in onCreate; it is null before then.
     */
    public Drawer getDrawer() {
        return result;
    }

    /**
     * Replies to createPendingResult calls of the fragments come here: hand them on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each reply goes to each fragment whatever its request code, so every fragment has to
        // check the code itself.
        for (Fragment fragment : getFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
