package com.jallaro.greenagric.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallaro.greenagric.AppTest;
import com.jallaro.greenagric.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RssServiceTest extends AppTest {

    @Test
    public void feedTabListsWhatTheServiceSendsBack() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent request = shadowOf(activity).getNextStartedService();
        assertEquals(RssService.class.getName(), request.getComponent().getClassName());

        // Robolectric gives no PendingIntent for createPendingResult: the reply goes out as a
        // broadcast and is handed to MainActivity as the pending result would be.
        request.putExtra("RSS_SERVICE_PENDING_RESULT",
                PendingIntent.getBroadcast(activity, 0, new Intent("reply"), PendingIntent.FLAG_MUTABLE));
        Robolectric.buildIntentService(RssService.class, request).create().get().onHandleIntent(request);
        List<Intent> replies = shadowOf(activity.getApplication()).getBroadcastIntents();
        activity.onActivityResult(0, 0, replies.get(replies.size() - 1));

        ViewGroup feedPage = (ViewGroup) ((ViewPager) activity.findViewById(R.id.viewpager)).getChildAt(1);
        ViewGroup list = rows((ViewGroup) feedPage.findViewById(R.id.mainActivityRecyclerView));
        assertEquals(2, list.getChildCount());
        assertEquals("Drip irrigation course in Mbeya", ((TextView) list.getChildAt(1).findViewById(R.id.rss_title)).getText().toString());
    }
}
