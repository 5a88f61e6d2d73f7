package com.jallaro.greenagric.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallaro.greenagric.AppTest;
import com.jallaro.greenagric.R;
import com.jallaro.greenagric.article.ArticleActivity;
import com.jallaro.greenagric.home.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class FragmentNewsTest extends AppTest {

    @Test
    public void listsTheFeedAndATapOpensTheArticleCountingAView() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ViewGroup list = rows((ViewGroup) activity.findViewById(R.id.mainActivityRecyclerView));
        waitFor(() -> list.getChildCount() == 2);

        assertEquals("Maize prices rise in Arusha", ((TextView) list.getChildAt(0).findViewById(R.id.rss_title)).getText().toString());
        list.getChildAt(1).performClick();

        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("Drip irrigation course in Mbeya", article.getStringExtra("RSS_TITLE"));
        assertEquals(backend.url() + "drip-irrigation", article.getStringExtra("RSS_LINK"));
        assertEquals(backend.url() + "thumb.png", article.getStringExtra("org.mbach.lemonde.extraImage"));
        waitFor(() -> backend.views() == 1);
    }

    @Test
    public void withoutNetworkSaysSoAndLoadsNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(ShadowToast.showedToast(activity.getString(R.string.error_no_connection)));
        assertEquals(0, rows((ViewGroup) activity.findViewById(R.id.mainActivityRecyclerView)).getChildCount());
    }
}
