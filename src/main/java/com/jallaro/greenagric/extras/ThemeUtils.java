/*
 * Reads the "mainTheme" flag from the default shared preferences, and treats dark theme as on when
 * the flag was never stored.
 */
package com.jallaro.greenagric.extras;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ThemeUtils {

    public static boolean isDarkTheme(Context context) {
        SharedPreferences themePref = PreferenceManager.getDefaultSharedPreferences(context);
        return (themePref.getBoolean("mainTheme", true));
    }
}
