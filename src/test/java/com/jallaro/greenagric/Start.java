package com.jallaro.greenagric;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jallaro.greenagric.home.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start, not a test: MainActivity under Robolectric against the backend stand-in on
 * loopback, printing what the screen shows. Run with: mvn -B -q test -Dtest=Start
 */
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in at " + backend.url() + " (server and feed settings)");
        // setup runs create, start and resume, so the feed request goes out here.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ViewGroup news = rows((ViewGroup) activity.findViewById(R.id.mainActivityRecyclerView));
        // The news arrives from another thread; waitFor runs the main looper until the first row
        // shows.
        waitFor(() -> news.getChildCount() > 0);

        System.out.println("Title: " + activity.getActionBar().getTitle());
        ViewGroup tabs = activity.findViewById(R.id.viewpagertab);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            System.out.println("Tab " + (i + 1) + ": " + ((TextView) tabs.getChildAt(i)).getText());
        }
        for (int i = 0; i < news.getChildCount(); i++) {
            System.out.println("News: " + ((TextView) news.getChildAt(i).findViewById(R.id.rss_title)).getText());
        }
    }
}
