package com.jallaro.greenagric.home;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import com.jallaro.greenagric.MyApplication;
import com.jallaro.greenagric.model.RssItem;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Loads the feed of the CATEGORY extra and sends its items back through the
 * RSS_SERVICE_PENDING_RESULT PendingIntent, in PARCELABLE_EXTRAS with result code 0.
 */
public class RssService extends IntentService {

    private static final String TAG = "RssService";

    /**
     * IntentService needs a public no-argument constructor; the name labels its worker thread.
     */
    public RssService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String category = intent.getStringExtra("CATEGORY");
        PendingIntent reply = intent.getParcelableExtra("RSS_SERVICE_PENDING_RESULT");

        InputStream inputStream = null;
        try {
            inputStream = new URL(MyApplication.getFeedUrl() + category).openStream();
        } catch (IOException e) {
            // The parser takes a null stream as an empty feed.
            Log.e(TAG, "Cannot load the feed: " + e.getMessage());
        }
        ArrayList<RssItem> rssItems = new RssParser().parse(inputStream);

        try {
            // Sent even after a failed load, with an empty list, so each request gets one reply.
            reply.send(this, 0, new Intent().putParcelableArrayListExtra("PARCELABLE_EXTRAS", rssItems));
        } catch (PendingIntent.CanceledException e) {
            Log.e(TAG, "The reply was cancelled: " + e.getMessage());
        }
    }
}
