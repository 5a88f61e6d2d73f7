/*
 * Keeps one boolean login flag in a private preferences file; isLoggedIn gives false until
 * setLogin has been called.
 */
package com.jallaro.greenagric;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the login flag across starts.
 */
public class SessionManager {

    private static final String PREF_NAME = "GreenAgricLogin";
    private static final String KEY_IS_LOGGED_IN = "isLoggedIn";

    private final SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setLogin(boolean isLoggedIn) {
        // apply writes to disk in the background, but a later isLoggedIn sees the new value at
        // once.
        pref.edit().putBoolean(KEY_IS_LOGGED_IN, isLoggedIn).apply();
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(KEY_IS_LOGGED_IN, false);
    }
}
