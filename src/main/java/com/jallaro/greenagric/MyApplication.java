package com.jallaro.greenagric;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.Toast;

/**
 * Holds the application context for code that has none of its own, and the server settings.
 */
public class MyApplication extends Application {

    /**
     * Settings keys, in the default SharedPreferences, of the backend and of the news feed.
     */
    public static final String KEY_SERVER_URL = "server_url";
    public static final String KEY_FEED_URL = "feed_url";

    /**
     * Null until onCreate runs; every static helper here depends on it.
     */
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void toast(String message) {
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Falls back to the built-in address; Retrofit wants a base URL ending in a slash.
     */
    public static String getServerUrl() {
        return PreferenceManager.getDefaultSharedPreferences(appContext)
                .getString(KEY_SERVER_URL, "http://203.0.113.10/greenagriculture/");
    }

    /**
     * RssService adds the category name straight after this value.
     */
    public static String getFeedUrl() {
        return PreferenceManager.getDefaultSharedPreferences(appContext)
                .getString(KEY_FEED_URL, "http://www.farmnews.example/");
    }
}
