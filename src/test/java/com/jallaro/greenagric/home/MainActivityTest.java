package com.jallaro.greenagric.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jallaro.greenagric.AppTest;
import com.jallaro.greenagric.R;
import com.jallaro.greenagric.activity.SellActivity;
import com.jallaro.greenagric.fragments.FragmentAbout;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTest {

    @Test
    public void showsTheTabsAndTheDrawerStartsSell() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.viewpagertab);
        ViewPager pager = activity.findViewById(R.id.viewpager);

        assertEquals("News", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Feed", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());

        activity.getDrawer().setSelection(2);
        assertEquals(SellActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheYearAndGoesBack() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.getDrawer().setSelection(3);
        shadowOf(activity.getMainLooper()).idle();

        TextView copyRight = activity.findViewById(R.id.copy_right_text);
        assertTrue(copyRight.getText().toString().contains(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
        assertEquals(3, activity.getDrawer().getCurrentSelection());

        ViewGroup toolbar = activity.findViewById(R.id.about_toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        shadowOf(activity.getMainLooper()).idle();

        assertFalse(activity.getFragmentManager().findFragmentById(R.id.container) instanceof FragmentAbout);
        assertEquals(1, activity.getDrawer().getCurrentSelection());

        // closing the activity over About selects Home again, which then must not pop
        activity.getDrawer().setSelection(3);
        shadowOf(activity.getMainLooper()).idle();
        controller.pause().stop().destroy();
    }

    @Test
    public void themeIsDarkUnlessSetToLight() {
        MainActivity dark = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.style.AppTheme_Dark, (int) shadowOf(dark).callGetThemeResId());

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("mainTheme", false).commit();
        MainActivity light = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.style.AppTheme_Light, (int) shadowOf(light).callGetThemeResId());
    }
}
