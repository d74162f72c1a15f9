package com.valrinia.Constant;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved values (the logged-in user's ids and details, and the "userstate" login flag),
 * all in one private preferences file.
 */
public class QuickStartPreferences {

    private static final String PREFS_NAME = "QuickStartPreferences";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" (never null) for a key that was never saved.
     */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    /**
     * Saving null removes the key, so a later getString gives "".
     */
    public static void setString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void set_Boolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Returns false for a key that was never saved.
     */
    public static boolean getBoolean(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }
}
